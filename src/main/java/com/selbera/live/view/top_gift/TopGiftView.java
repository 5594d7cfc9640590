/*
 * A bottom sheet showing a paged donor ranking for one live stream, with Today and All tabs.
 * show(id, currency) stores the live id and opens the sheet; afterShow then selects Today, which
 * sets mType and requests page 1. DonateRankResponse events arrive on the main thread and fill the
 * adapter: a page-1 request clears the list, and later pages asked for by scrolling are appended.
 * mType and mCurrentPage are shared between the request and response paths, so each reply is
 * judged against the state at the moment it arrives.
 */
package com.selbera.live.view.top_gift;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.selbera.live.databinding.TopGiftBinding;
import com.selbera.live.message.event.game.DonateRankResponse;
import com.selbera.live.message.cs.live.LiveTopRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.view.BottomSheetBehaviorView;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopGiftView extends BottomSheetBehaviorView implements OnMoreListener {
    private TopGiftBinding mBinding;
    private TopGiftAdapter mAdapter;
    private int mLiveId;
    private int mType;
    private int mCurrency;
    /**
     * The page of the most recent request sent. onMoreAsked asks for the next one.
     */
    private int mCurrentPage = 1;

    public TopGiftView(Context context) {
        super(context);
    }

    public TopGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadAll(int page) {
        // Without an initialized connection nothing is sent and mCurrentPage keeps its old value,
        // so no reply arrives for this page.
        if (ConnectionManager.isInitialized()) {
            mCurrentPage = page;
            LiveTopRequest message = new LiveTopRequest(mLiveId, page, mType);
            ConnectionManager.getInstance().sendMessage(message);
        }
    }

    /**
     * Type 0 selects Today and any other value selects All. The method restyles the tabs and
     * header text, then reloads from page 1 for that type.
     */
    private void select(int type) {
        if (type == 0) {
            mBinding.todayOrAllTextView.setText(getContext().getString(R.string.today));
            mBinding.todayTextView.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            mBinding.todayLine.setVisibility(View.VISIBLE);
            mBinding.allTextView.setTextColor(getContext().getResources().getColor(R.color.colorDustyGray));
            mBinding.allLine.setVisibility(View.GONE);
        } else {
            mBinding.todayOrAllTextView.setText(getContext().getString(R.string.all));
            mBinding.todayTextView.setTextColor(getContext().getResources().getColor(R.color.colorDustyGray));
            mBinding.todayLine.setVisibility(View.GONE);
            mBinding.allTextView.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            mBinding.allLine.setVisibility(View.VISIBLE);
        }
        refresh(type);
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
        mBinding = TopGiftBinding.inflate(inflater, this, true);
        mBinding.allButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                select(1);
            }
        });
        mBinding.todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                select(0);
            }
        });
        // The adapter is created here but attached only by setupAdapter, once the first response
        // arrives.
        mAdapter = new TopGiftAdapter(getContext());
        mBinding.superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Registers this view for onMoreAsked, which requests the next page when the list nears
        // its end.
        mBinding.superRecyclerView.setupMoreListener(TopGiftView.this, 1);
        super.init(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DonateRankResponse response) {
        // Attaches the adapter on the first response, even when that response is then dropped by
        // the check below.
        setupAdapter();
        // Replies for the other tab, or with a non-zero status, are ignored. For example, a late
        // All reply (topType 1) that arrives after switching back to Today (mType 0) is dropped.
        if (mType == response.getTopType() && response.getStatus() == 0) {
            mBinding.numCoinTextView.setText(FormatUtils.formatShort(response.getCoin()));
            mBinding.rankTextView.setText(FormatUtils.formatShort(response.getRank()));
            // This uses the page of the latest request, not a page carried by the reply. A reply
            // to a page-1 request replaces the list; replies after that append.
            if (mCurrentPage == 1) mAdapter.clearItems();
            mAdapter.addItems(response.getDonateInfos(), mLiveId);

        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // For example, once page 2 has been requested, this asks for page 3.
        loadAll(mCurrentPage + 1);
    }

    /**
     * Switches the type and restarts from page 1. The list is cleared only when the reply comes
     * back.
     */
    public void refresh(int type) {
        mType = type;
        loadAll(1);
    }

    public void setupAdapter() {
        if (mBinding.superRecyclerView.getAdapter() == null) {
            mBinding.superRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * The live id is set before super.show so that the page-1 request sent from afterShow carries
     * it.
     */
    public void show(int id, int currency) {
        mCurrency = currency;
        mLiveId = id;
        super.show();
    }
}
