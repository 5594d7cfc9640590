/*
 * Shows the paged hot live list. It sends a LiveActionRequest for a page, then appends rooms from
 * LiveListResponse events, handled on the main thread, to a HomeAdapter, while BannerListResponse
 * events fill its carousel. The page being awaited is kept in the static HotPaging.currentPage;
 * requestPage sets it before sending, and the reply handler compares it with the reply's page, so
 * replies for other pages add no rooms. Refresh, scroll-to-top and view creation all restart from
 * page 1, and onMoreAsked asks for the next page while the last reply still had rooms.
 */
package com.selbera.live.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.request.LiveActionRequest;
import com.selbera.live.message.cs.request.LogoutRequest;
import com.selbera.live.message.event.LiveListResponse;
import com.selbera.live.message.event2.BannerListResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotListFragment extends BaseListFragment {


    private HomeAdapter adapter;
    private LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.getContext());
    /**
     * Set by each hot list reply: true when it had at least one room. It decides whether another
     * page is requested.
     */
    private boolean hasMore=false;


    private void requestPage(int page){
        // The page number is stored before sending so that the reply can be checked against it.
        HotPaging.currentPage = page;
        sendMessage(new LiveActionRequest(1, page));
    }
    private void requestBanners(){
        // Sends a LogoutRequest; banners are applied only when a BannerListResponse event arrives.
        sendMessage(new LogoutRequest());
    }

    @Override
    public void onRefresh() {
        requestPage(1);
        requestBanners();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return this.adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return getLayoutManager();
    }

    protected LinearLayoutManager getLayoutManager() {
        return layoutManager2;
    }
    /**
     * Reloads page 1, whose reply clears the rooms, and scrolls back to the first row; nothing
     * happens before the list view exists.
     */
    public void scrollToTop(){
        if(recyclerView!=null){
            requestPage(1);
            recyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built before super.onCreateView because createAdapter only returns this
        // field.
        adapter = new HomeAdapter(getContext());
        requestPage(1);
        requestBanners();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BannerListResponse message) {
        setupAdapter();
        adapter.setBanners(message);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveListResponse event) {
        setupAdapter();
        // Only action 1 with live id 0 is treated as a hot list page; action 11 triggers
        // sendCsLogin instead.
        if(event.getAction()==1 && event.getLiveId()==0){
            // While page 1 is awaited, any such reply first clears the rooms, so a refresh
            // replaces the list instead of extending it.
            if(HotPaging.currentPage == 1){
                adapter.clear();
            }
            if(event.getLiveInfos() != null && event.getLiveInfos().size() > 0){
                hasMore = true;
            } else {
                hasMore = false;
            }
            // Rooms are added only when the reply is for the awaited page. Ten or more rooms show
            // the load-more spinner and fewer hide it, and on page 1 it is always hidden
            // afterwards.
            if (event.getPage() == HotPaging.currentPage) {
                if (event.getLiveInfos() != null && event.getLiveInfos().size() >= 10) {
                    recyclerView.showMoreProgress();
                } else {
                    recyclerView.hideMoreProgress();
                }
                if (event.getLiveInfos() != null && event.getLiveInfos().size() > 0) {
                    adapter.addHotItems(event.getLiveInfos());
                }
                if(HotPaging.currentPage == 1){
                    recyclerView.hideMoreProgress();
                }
            }
        } else if(event.getAction()==11){
            UserSession.sendCsLogin(getContext());
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount,int itemsBeforeMore, int maxLastVisiblePosition) {
        // The next page is requested only when rooms are shown and the last reply was non-empty;
        // otherwise the spinner is hidden. After page 2 returns rooms, this requests page 3.
        if(adapter.getHotItemCount()>0 && hasMore){
            requestPage(HotPaging.currentPage + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }
}
