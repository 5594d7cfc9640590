/*
 * Presents a bottom sheet listing the viewers of one live broadcast, loaded page by page. showLive
 * stores the live id and shows the sheet, afterShow requests page 1, and each UserListPage
 * delivered on the main thread is appended, or replaces the list when it is page 1. The list's
 * more-listener requests the next page from mCurrentPage, and a page with at least 10 users keeps
 * the more-progress indicator on.
 */
package com.selbera.live.view.list_viewer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.selbera.live.databinding.ViewListViewerBinding;
import com.selbera.live.message.cs.live.LiveListRequest;
import com.selbera.live.message.event.game.UserListPage;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.view.BottomSheetBehaviorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V2ListViewerView extends BottomSheetBehaviorView implements OnMoreListener {
    private ViewListViewerBinding mBinding;
    private UserInfoAdapter mListViewerAdapter;
    private int mLiveId;
    /**
     * Last page actually requested; it changes only when a request is sent, so a skipped request
     * leaves it where it was.
     */
    private int mCurrentPage;


    public V2ListViewerView(Context context) {
        super(context);
    }

    public V2ListViewerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V2ListViewerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        mBinding = ViewListViewerBinding.inflate((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE), this, true);
        mListViewerAdapter = new UserInfoAdapter(getContext());
        mBinding.superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color
                .holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Registers this view for load-more with a threshold of 1 item, so onMoreAsked fires near
        // the end of the list.
        mBinding.superRecyclerView.setupMoreListener(this, 1);
        // Called last, after mBinding exists, because getBottomSheet reads the binding.
        super.init(context);
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    private void loadAll(int page) {
        // The more-progress indicator is hidden before the connection check, so it also goes away
        // when no request can be sent.
        mBinding.superRecyclerView.hideMoreProgress();
        if (ConnectionManager.isInitialized() && mLiveId > 0) {
            mCurrentPage = page;
            LiveListRequest request = new LiveListRequest(mLiveId, page);
            ConnectionManager.getInstance().sendMessage(request);
        }
    }


    public void showLive(int liveId) {
        mLiveId = liveId;
        show();
    }

    @Override
    protected void afterShow() {
        loadAll(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserListPage userListPage) {
        if(mListViewerAdapter != null) {
            setupAdapter();
            // Page 1 starts a new list, so rows from an earlier live or load are dropped first.
            if(userListPage.getPage() == 1) {
                mListViewerAdapter.clear();
            }
            // A page of 10 or more users is treated as possibly having more and keeps the
            // indicator on; for example, 7 users hides it.
            if(userListPage.getDetailUserInfos() != null && userListPage.getDetailUserInfos().size() >= 10) {
                mBinding.superRecyclerView.showMoreProgress();
            } else {
                mBinding.superRecyclerView.hideMoreProgress();
            }
            if(userListPage.getDetailUserInfos() != null && (userListPage.getDetailUserInfos().size() > 0)) {
                mListViewerAdapter.setUsers(userListPage.getDetailUserInfos(), mLiveId);
            }
        }
    }


    @Override
    public boolean subscribeEventBus() {
        return true;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        setupAdapter();
        loadAll(mCurrentPage + 1);
    }

    public void setupAdapter() {
        if (mBinding.superRecyclerView.getAdapter() == null) {
            mBinding.superRecyclerView.setAdapter(mListViewerAdapter);
        }
    }


    public void updateNumView(int numView) {
        mBinding.numViewTextView.setText(String.valueOf(numView));
    }
}
