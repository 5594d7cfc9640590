/*
 * Loads and pages user search results for one search action: text, nearby, contacts or Facebook.
 * onCreateView builds the adapter and one reusable LocationSearchRequest, fills in the action's
 * input, then sends page 1. For nearby and contacts this happens once a location fix or the
 * contact list arrives asynchronously. Responses come back as UserDetailListResponse events on the
 * main thread; a page-1 response clears the adapter and every response appends its users. The base
 * list class's more-request bumps the page and resends the same request.
 */
package com.selbera.live.ui.search_result;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.selbera.live.activity.BaseListFragment;
import com.selbera.live.message.cs.request.LocationSearchRequest;
import com.selbera.live.message.event2.UserDetailListResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.ContactUtils;
import com.selbera.live.view.TimeoutProgressDialog;

import java.util.ArrayList;
import java.util.List;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseListFragment {

    private TimeoutProgressDialog loadingView;
    private SearchResultAdapter adapter;
    private String searchText;
    private int searchAction;

    /**
     * The type is stored under "search_action", the same key the activity's intent uses. A null
     * text is allowed for the non-text searches.
     */
    public static SearchResultFragment newInstance(int searchType, String searchText) {
        SearchResultFragment fragment = new SearchResultFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("search_action", searchType);
        arguments.putString("search_text", searchText);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Always the last page requested, not the last page received; responses are judged against it.
     */
    private int page = 1;

    /**
     * Built once per view; loadPage only changes its page, so location, phones or token set
     * earlier carry into every page.
     */
    private LocationSearchRequest request;

    /**
     * For example, a refresh sets page to 1 and sends page 1. A following more-request sends page
     * 2, and its response appends instead of clearing.
     */
    private void loadPage(int page) {
        this.page = page;
        request.setPage(page);
        sendMessage(request);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    /**
     * The adapter is created in onCreateView before super.onCreateView, so it exists when the base
     * class asks for it.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }

    protected LinearLayoutManager createLinearLayoutManager() {
        LinearLayoutManager ret = new LinearLayoutManager(getContext());
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        searchAction = getArguments().getInt("search_action");
        searchText = getArguments().getString("search_text");

        adapter =  new SearchResultAdapter(getContext(), searchAction);

        // The action is given both to the constructor and to setAction.
        request = new LocationSearchRequest(searchAction, 1);
        request.setAction(searchAction);
        request.setText(searchText);

        loadingView = new TimeoutProgressDialog(getContext());

        switch (searchAction) {
            case 0:
                // Text search needs no extra input, so page 1 is sent immediately, before the base
                // view is created.
                onRefresh();
                break;
            case 1:
                // Asks for a single location fix; the request goes out only after it arrives.
                // Without a fix, nothing is sent.
                SmartLocation.with(getContext())
                        .location()
                        .oneFix()
                        .start(new OnLocationUpdatedListener() {
                            @Override
                            public void onLocationUpdated(Location location) {
                                // Any exception while filling coordinates or sending is dropped,
                                // leaving the list empty.
                                try {
                                    request.setLat(location.getLatitude());
                                    request.setLng(location.getLongitude());
                                    onRefresh();
                                } catch (Exception e) {

                                }

                            }
                        });

                break;

            case 2:
                // If the connection isn't initialized, contacts search never sends a request.
                if (ConnectionManager.isInitialized()) {
                    new AsyncTask<Void, Void, List<String>>() {

                        @Override
                        protected List<String> doInBackground(Void... params) {
                            // Reading contacts runs on a background thread; onPostExecute then
                            // sets the numbers and sends page 1 on the main thread.
                            List<String> distinctMsisdnList = ContactUtils.loadContacts(getActivity());

                            return distinctMsisdnList;
                        }

                        @Override
                        protected void onPostExecute(List<String> strings) {
                            super.onPostExecute(strings);
                            request.setPhones(strings);
                            onRefresh();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }
                    }.execute();
                }
                break;
            case 3:
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // Without a token no request is sent; SearchFragment normally starts this action
                // only once a token exists.
                if (accessToken != null) {
                    Toast.makeText(getContext(), accessToken.getToken(), Toast.LENGTH_LONG).show();
                    request.setFbToken(accessToken.getToken());
                    onRefresh();
                }
                break;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The positions passed in aren't used; the next page is always page + 1.
     */
    @Override
    public void onMoreAsked(int firstVisibleItemPosition, int currentItemCount, int totalItemCount) {
        setupAdapter();
        loadPage(page + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailListResponse response) {
        setupAdapter();
        // A page-1 response replaces the old list, so a refresh doesn't duplicate rows.
        if (page == 1) {
            adapter.clearUsers();
        }
        // A null list is treated as an empty page, so the adapter still redraws, for example after
        // clearUsers.
        if (response.getDetailUserInfos() == null) {
            adapter.addUsers(new ArrayList<DetailUserInfo>());
        } else {
            adapter.addUsers(response.getDetailUserInfos());
        }
    }

}
