/*
 * Bottom sheet that lists the viewers of one live stream and gives the current user a join/quit
 * button. showLive records the live id and opens the sheet. afterShow, onMoreAsked and several
 * server notices call loadAll, which sends a page request over the connection, and the P2pInfoPage
 * reply fills ViewerListAdapter. Live-event notices are matched against mLiveId, and reloads from
 * notices happen only while the sheet is expanded. The joined flag and the button text move
 * together through setJoinLive: a click sets them before the server answers, and LiveActionNotice
 * later confirms or reverts them.
 */
package com.selbera.live.view.list_live_invite;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.selbera.live.databinding.ListViewInviteBinding;
import com.selbera.live.message.event.game.LiveFromNotice;
import com.selbera.live.message.event.game.P2pLiveResponse;
import com.selbera.live.message.event.game.P2pLiveUpdate;
import com.selbera.live.message.event.game.P2pInfoPage;
import com.selbera.live.message.event.game.LiveActionNotice;
import com.selbera.live.message.cs.live.LiveToRequest;
import com.selbera.live.message.cs.live.LivePageChangeRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.ui.watch.WatchActivity;
import com.selbera.live.view.BottomSheetBehaviorView;

import app.message.base.Packet;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListViewInvite extends BottomSheetBehaviorView
        implements OnMoreListener {

    private ListViewInviteBinding mBinding;
    /**
     * The last page asked for. It is set only when a request actually goes out, so onMoreAsked
     * counts from the last page that was sent.
     */
    private int mCurrentPage;
    /**
     * Zero until showLive is called; loadAll sends nothing while this is not positive.
     */
    private int mLiveId;
    private ViewerListAdapter mListViewerAdapter;
    /**
     * Mirrors the join button text; change it through setJoinLive or showLive so the two stay in
     * step.
     */
    private boolean joined = false;

    public ListViewInvite(Context context) {
        super(context);
    }

    public ListViewInvite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInvite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The load-more spinner is hidden first so it does not linger when no request can be sent. The
     * request carries only the page number, not the live id.
     */
    private void loadAll(int page) {
        mBinding.superRecyclerView.hideMoreProgress();
        if (ConnectionManager.isInitialized() && mLiveId > 0) {
            mCurrentPage = page;
            LivePageChangeRequest request = new LivePageChangeRequest();
            request.setPage(page);
            sendMessage(request);
        }
    }

    /**
     * The packet is dropped silently when the connection isn't initialized, and the caller gets no
     * error.
     */
    private void sendMessage(Packet packet) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(packet);
        }
    }

    private void setJoinLive(boolean join) {
        joined = join;
        mBinding.joinButton.setText(join ? R.string.quit : R.string.join);
    }

    @Override
    protected void afterShow() {
        // Each opening starts again from page 1, and the reply for page 1 clears the old rows.
        loadAll(1);
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void hide() {
        // Rows are cleared on hide, so a later showLive for another live does not briefly show the
        // previous list.
        mListViewerAdapter.clearViewers();
        super.hide();
    }

    @Override
    public void init(final Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ListViewInviteBinding.inflate(layoutInflater, this, true);
        mListViewerAdapter = new ViewerListAdapter(getContext());
        mBinding.superRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        mBinding.superRecyclerView.setupMoreListener(this, 1);
        mBinding.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does nothing outside WatchActivity, because both branches need that
                // activity's call state or permission check.
                if (context instanceof WatchActivity) {
                    if (joined) {
                        // Leaving updates the button first. With call state 1 the activity ends
                        // the call itself; otherwise action 5 is sent.
                        setJoinLive(false);
                        WatchActivity watchActivity = (WatchActivity) context;
                        if (watchActivity.getCallState() == 1) {
                            watchActivity.endP2pCall();
                        } else {
                            LiveToRequest request = new LiveToRequest();
                            request.setAction(5);
                            sendMessage(request);
                        }
                    } else {
                        // If the permission check fails, nothing changes and nothing is sent.
                        if (((WatchActivity) context).checkPermissions()) {
                            setJoinLive(true);
                            LiveToRequest request = new LiveToRequest();
                            request.setAction(4);
                            sendMessage(request);
                        }
                    }
                }
            }
        });
        super.init(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveActionNotice notice) {
        // Notices for other lives are ignored. With status 0 the action becomes the new state: 5
        // means not joined, 1 and 4 mean joined, and the list reloads from page 1 if expanded.
        if (notice.getParentLiveId() == mLiveId) {
            int action = notice.getAction();
            if (notice.getStatus() == 0) {
                if (action == 1 || action == 4 || action == 5) {
                    if (action == 5) {
                        setJoinLive(false);
                    } else {
                        setJoinLive(true);
                    }
                    if (getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        loadAll(1);
                    }
                }
            } else {
                // A nonzero status reverses what the click set before sending: action 4 goes back
                // to not joined, action 5 back to joined, and action 1 only refreshes the list.
                if (action == 4) {
                    setJoinLive(false);
                } else if (action == 5) {
                    setJoinLive(true);
                } else if (action == 1 && getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    loadAll(1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveFromNotice notice) {
        // This only refreshes the list; unlike LiveActionNotice it never changes the joined state.
        if (notice.getParentLiveId() == mLiveId) {
            if (notice.getStatus() == 0) {
                int action = notice.getAction();
                if (action == 1 || action == 4 || action == 5) {
                    if (getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        loadAll(1);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pLiveResponse response) {
        if (response.getParentLiveId() == mLiveId) {
            if (response.getStatus() == 0) {
                if (getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    loadAll(1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pLiveUpdate update) {
        if (update.getParentLiveId() == mLiveId) {
            if (update.getStatus() == 0) {
                if (getContext() instanceof WatchActivity) {
                    WatchActivity watchActivity = (WatchActivity) getContext();
                    // Call state 1 in the activity clears joined, so the button reads join again.
                    if (watchActivity.getCallState() == 1) {
                        setJoinLive(false);
                    }
                }
                if (getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    loadAll(1);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(P2pInfoPage info) {
        // The adapter is null only before init. Page replies are not filtered by live id, so every
        // reply goes into this list.
        if (mListViewerAdapter != null) {
            setupAdapter();
            if (info.getPage() == 1) {
                mListViewerAdapter.clearViewers();
            }
            // A page of 10 or more rows keeps the load-more spinner: 10 rows shows it, 7 hides it.
            if (info.getP2pInfos() != null && info.getP2pInfos().size() >= 10) {
                mBinding.superRecyclerView.showMoreProgress();
            } else {
                mBinding.superRecyclerView.hideMoreProgress();
            }

            if (info.getP2pInfos() != null && info.getP2pInfos().size() > 0) {
                mListViewerAdapter.setViewers(info.getP2pInfos(), mLiveId);
            }
        }
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        setupAdapter();
        // Example: after page 2 was requested this asks for page 3. If loadAll sends nothing,
        // mCurrentPage stays at 2.
        loadAll(mCurrentPage + 1);
    }

    public void setupAdapter() {
        // The adapter is attached on first use only, so repeated calls keep the same one.
        if (mBinding.superRecyclerView.getAdapter() == null) {
            mBinding.superRecyclerView.setAdapter(mListViewerAdapter);
        }
    }

    public void showLive(int liveId) {
        // Switching to another live resets joined so the old live's state is not carried over;
        // reopening the same live keeps it.
        if (mLiveId != liveId) {
            mBinding.joinButton.setText(R.string.join);
            joined = false;
        }
        mLiveId = liveId;
        // The join button is shown only when OperationView.sType is 1.
        mBinding.joinButton.setVisibility(OperationView.sType == 1 ? View.VISIBLE : View.GONE);
        mBinding.joinButton.setText(joined ? R.string.quit : R.string.join);
        show();
    }

    @Override
    public boolean subscribeEventBus() {
        return true;
    }
}
