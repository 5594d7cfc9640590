/*
 * A bottom sheet showing a paged points ranking with Today and Yesterday tabs, plus a details
 * button that forwards to a host callback. showLive stores a live id and opens the sheet;
 * afterShow then selects Today, which sets mDay to 0 and requests page 1. The Yesterday tab sets
 * mDay to -1 instead. UserPointsResponse events on the main thread attach the adapter, clear the
 * list for page 1, append non-empty pages, and fill the viewer's own rank line. Scrolling near the
 * end of the list requests mCurrentPage + 1.
 */
package com.selbera.live.view.top_point;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.selbera.live.databinding.ViewTopPointBinding;
import com.selbera.live.message.event2.UserPointsResponse;
import com.selbera.live.message.cs.request.DayPageRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.view.BottomSheetBehaviorView;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopPointView extends BottomSheetBehaviorView implements OnMoreListener {
    private ViewTopPointBinding mBinding;
    private TopPointAdapter mListViewerAdapter;
    private int mLiveId;
    /**
     * The day offset sent with every request: 0 for Today and -1 for Yesterday. It is set through
     * select and refresh.
     */
    private int mDay;
    /**
     * Starts at 0 and changes only when a request is actually sent.
     */
    private int mCurrentPage;
    private OnClickCallbackListener onClickCallback;

    public interface OnClickCallbackListener {
        void onClick();
    }

    public TopPointView(Context context) {
        super(context);
    }

    public TopPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadAll(int page) {
        // The load-more spinner is hidden before deciding whether to send, so it does not stay
        // visible when the request is skipped.
        mBinding.superRecyclerView.hideMoreProgress();
        // The request carries only the page and the day, yet it is sent only once showLive has set
        // a positive live id.
        if (ConnectionManager.isInitialized() && mLiveId > 0) {
            mCurrentPage = page;
            DayPageRequest message = new DayPageRequest(page, mDay);
            ConnectionManager.getInstance().sendMessage(message);
        }
    }

    /**
     * Index 0 selects Today and any other value selects Yesterday. The index becomes mDay. In this
     * layout allLine is the underline under the Yesterday tab.
     */
    private void select(int index) {
        if (index == 0) {
            mBinding.todayTextView.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            mBinding.todayLine.setVisibility(View.VISIBLE);
            mBinding.yesterdayTextView.setTextColor(getContext().getResources().getColor(R.color.colorDustyGray));
            mBinding.allLine.setVisibility(View.GONE);
        } else {
            mBinding.todayTextView.setTextColor(getContext().getResources().getColor(R.color.colorDustyGray));
            mBinding.todayLine.setVisibility(View.GONE);
            mBinding.yesterdayTextView.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            mBinding.allLine.setVisibility(View.VISIBLE);
        }
        refresh(index);
    }

    @Override
    protected void afterShow() {
        select(0);
    }

    @Override
    public boolean subscribeEventBus() {
        return true;
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ViewTopPointBinding.inflate(inflater, this, true);
        mListViewerAdapter = new TopPointAdapter(getContext());
        mBinding.superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        mBinding.superRecyclerView.setupMoreListener(this, 1);
        // The details button does nothing while no callback is set.
        mBinding.detailsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClick();
                }
            }
        });
        mBinding.yesterdayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 passes through select to refresh and is sent as the day value.
                select(-1);
            }
        });
        mBinding.todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        super.init(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserPointsResponse userPointsResponse) {
        // The event is skipped if it arrives before init has created the adapter.
        if (mListViewerAdapter != null) {
            setupAdapter();
            // The page number comes from the response itself, so a page-1 reply clears the list
            // whichever request is pending.
            if (userPointsResponse.getPage() == 1) {
                mListViewerAdapter.clearItems();
            }
            // A null or empty page leaves the current rows unchanged.
            if (userPointsResponse.getUserPoints() != null && userPointsResponse.getUserPoints().size() > 0) {
                mListViewerAdapter.addItems(userPointsResponse.getUserPoints(), mLiveId);
            }
            // A missing own-point entry and a server rank of 0 are treated alike: both show the
            // "no rank" text.
            int rank = userPointsResponse.getMyPoint() != null ? userPointsResponse.getMyPoint().getRank() : 0;
            if (rank == 0) {
                mBinding.tvRank.setText(getResources().getString(R.string.no_rank));
            } else {
                // The rank is shown with thousands separators and the points in short form, both
                // placed into the rank_point_format string.
                mBinding.tvRank.setText(getResources().getString(R.string.rank_point_format,
                        FormatUtils.formatWithCommas(userPointsResponse.getMyPoint().getRank()),
                        FormatUtils.formatShort(userPointsResponse.getMyPoint().getPoint())));
            }
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Attaches the adapter in case no response has arrived yet, then asks for the page after
        // the last one requested.
        setupAdapter();
        loadAll(mCurrentPage + 1);
    }

    /**
     * Sets the day offset and restarts from page 1. The old rows stay until the page-1 reply
     * clears them.
     */
    public void refresh(int day) {
        mDay = day;
        loadAll(1);
    }

    /**
     * Replaces any earlier callback. Passing null turns the details button off.
     */
    public void setOnClickCallback(OnClickCallbackListener onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public void setupAdapter() {
        if (mBinding.superRecyclerView.getAdapter() == null) {
            mBinding.superRecyclerView.setAdapter(mListViewerAdapter);
        }
    }

    /**
     * The id must be greater than 0, or loadAll sends no request after the sheet opens.
     */
    public void showLive(int id) {
        mLiveId = id;
        show();
    }
}
