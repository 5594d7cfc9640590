/*
 * Shows the free-coin offers as a list in which each NoticeItem's action picks the row kind and
 * what its button does. Action 0 gets a like-page row. Every other action gets a row whose button
 * invites Facebook friends (1) or shares the item's link (2), logging in first when no Facebook
 * session exists. Results reach the server through ConnectionManager, and the Facebook dialogs
 * report back through the callback manager owned by FreeCoinActivity, so rows expect that activity
 * as their context. Labels follow the login state at bind time, which is why a login triggers
 * refresh.
 */
package com.selbera.live.ui.free_coin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.selbera.live.databinding.FreeCoinItemBinding;
import com.selbera.live.databinding.ItemLikePageBinding;
import com.selbera.live.message.cs.request.FbTokenRequest;
import com.selbera.live.message.cs.request.InviteRequest;
import com.selbera.live.message.cs.request.SharePostRequest;
import com.selbera.live.message.object.NoticeItem;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.AppUtils;
import com.selbera.live.utils.FacebookShareHelper;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okeelive.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and tested in onCreateViewHolder and onBindViewHolder.
     */
    private int viewTypeLike = 0;
    private int viewTypeInvite = 1;
    /**
     * Used to read strings and start activities, and cast to Activity for the Facebook dialogs and
     * login, which need one.
     */
    private Context context;
    /**
     * The adapter's own copy of the rows, replaced as a whole by setItems.
     */
    private ArrayList<NoticeItem> items;

    public FreeCoinAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class was chosen from the same view type in onCreateViewHolder, so each
        // cast matches.
        if (getItemViewType(position) == viewTypeLike) {
            ((LikePageViewHolder) holder).bind(position);
        } else {
            ((FreeCoinViewHolder) holder).bind(position);
        }
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list are
     * not seen, then redraws everything.
     */
    public void setItems(List<NoticeItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only action 0 maps to the like layout; 1, 2 and any other value use the invite layout.
        // For example, action 2 yields viewTypeInvite and a FreeCoinViewHolder.
        return items.get(position).getAction() == 0 ? viewTypeLike : viewTypeInvite;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == viewTypeLike) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_page, parent, false);
            holder = new LikePageViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_coin, parent, false);
            holder = new FreeCoinViewHolder(v);
        }
        return holder;
    }

    /**
     * Rebinds every row without changing the data, so the labels re-read the current Facebook
     * login state.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Row for invite (action 1) and share-link (action 2) offers. For any other action it shows
     * only the name, the sum and the login label.
     */
    private class FreeCoinViewHolder extends RecyclerView.ViewHolder {

        private FreeCoinItemBinding binding;

        FreeCoinViewHolder(View itemView) {
            super(itemView);
            binding = FreeCoinItemBinding.bind(itemView);
        }

        /**
         * Sets the label, the link row and both click listeners afresh, since holders are reused
         * across positions.
         */
        public void bind(int position) {
            NoticeItem item = items.get(position);
            if (item != null) {
                binding.titleTextView.setText(item.getName());
                binding.contentTextView.setText(item.getSum());
                // Login is the default label; it is replaced below only when a Facebook session
                // already exists.
                binding.actionTextView.setText(context.getString(R.string.login));

                if (item.getAction() == 1) {
                    // Hidden explicitly because a recycled view may still show the link from an
                    // earlier action-2 row.
                    binding.shareLinkView.setVisibility(View.GONE);
                    if (AppUtils.isFacebookLoggedIn()) {
                        binding.actionTextView.setText(context.getString(R.string.invite));
                    }
                } else if (item.getAction() == 2) {
                    binding.shareLinkView.setVisibility(View.VISIBLE);
                    binding.linkTextView.setText(item.getLink());

                    if (AppUtils.isFacebookLoggedIn()) {
                        binding.actionTextView.setText(context.getString(R.string.share));
                    }

                    // The position is stored in the tag and read at click time, so the listener
                    // looks up the item in the current list instead of capturing it.
                    binding.shareLinkView.setTag(position);
                    binding.shareLinkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            NoticeItem item = items.get(index);
                            String link = item.getLink();
                            // A plain-text share through the system chooser, with the app name as
                            // subject and the link as body; it needs no Facebook login.
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
                            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)));
                        }
                    });
                }

                binding.actionButton.setTag(position);
                binding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        final NoticeItem item = items.get(index);
                        // Actions other than 1 and 2 reach default and do nothing.
                        switch (item.getAction()) {
                            case 1:
                                AnalyticsUtils.logAnalyticsEvent(context, "Button_click", "Button", "Invite_free_coin");
                                // Shown while the friend list is fetched, and dismissed by the
                                // request callback, including on the restart path below.
                                final TimeoutProgressDialog dialog = new TimeoutProgressDialog(context);
                                if (AppUtils.isFacebookLoggedIn()) {
                                    final GameRequestDialog requestDialog = new GameRequestDialog((Activity) context);
                                    // Registered on the activity's manager so that the dialog
                                    // result returned to FreeCoinActivity.onActivityResult reaches
                                    // this callback.
                                    requestDialog.registerCallback(FreeCoinActivity.callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
                                        @Override
                                        public void onSuccess(GameRequestDialog.Result result) {
                                            InviteRequest inviteRequest = new InviteRequest();
                                            // Sends the recipients chosen in the dialog together
                                            // with the current access token.
                                            inviteRequest.setInvitedIds(result.getRequestRecipients());
                                            inviteRequest.setFbToken(AccessToken.getCurrentAccessToken().getToken());
                                            ConnectionManager.getInstance().sendMessage(inviteRequest);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onError(FacebookException e) {
                                            DialogUtils.showDialog(context, e.getMessage());
                                        }
                                    });
                                    // A non-empty stored cursor means an earlier click already
                                    // fetched a page, so this click continues after it. Each
                                    // request asks for at most 49 friends.
                                    final boolean paged = !TextUtils.isEmpty(AppPreferences.getFacebookPageAfter(context));
                                    String after = "";
                                    if (paged) {
                                        after = "/me/invitable_friends?limit=49&after=" + AppPreferences.getFacebookPageAfter(context);
                                    } else {
                                        after = "/me/invitable_friends?limit=49";
                                    }

                                    new GraphRequest(AccessToken.getCurrentAccessToken(), after, null, HttpMethod.GET, new GraphRequest.Callback() {
                                        @Override
                                        public void onCompleted(GraphResponse response) {
                                            try {
                                                JSONObject facebookResponse = response.getJSONObject();
                                                // A missing data array or a null body throws and
                                                // ends in the outer catch, which shows the exception
                                                // message.
                                                JSONArray array = facebookResponse.getJSONArray("data");
                                                StringBuilder sb = new StringBuilder("");
                                                for (int i = 0, size = array.length(); i < size; i++) {
                                                    JSONObject jsonObject = array.getJSONObject(i);
                                                    // A comma and a space follow every id, so ids a and
                                                    // b give "a, b, " as the recipient string.
                                                    sb.append(jsonObject.getString("id") + ", ");
                                                }
                                                try {
                                                    // Saving the cursor makes the next click fetch the
                                                    // following page of up to 49.
                                                    AppPreferences.setFacebookPageAfter(context, facebookResponse.getJSONObject("paging").getJSONObject("cursors").getString("after"));
                                                } catch (Exception e) {
                                                    // No next page: reset the cursor and start over
                                                    e.printStackTrace();
                                                    AppPreferences.setFacebookPageAfter(context, "");
                                                    // After a paged request with no further cursor, the
                                                    // click is replayed. The cursor is now empty, so the
                                                    // replay fetches the first page and cannot reach
                                                    // this branch again. An unpaged first page without a
                                                    // cursor falls through and still shows its friends.
                                                    if (paged) {
                                                        dialog.dismiss();
                                                        binding.actionButton.performClick();
                                                        return;
                                                    }
                                                }
                                                // The dialog offers the fetched ids as recipients,
                                                // and its result goes to the callback registered
                                                // above.
                                                GameRequestContent content = new GameRequestContent.Builder()
                                                        .setMessage("Come play this level with me")
                                                        .setTo(sb.toString())
                                                        .build();
                                                requestDialog.show(content);
                                            } catch (Exception e) {
                                                DialogUtils.showDialog(context, e.getMessage());
                                            }
                                            // Reached after both success and a caught error, but
                                            // skipped by the replay's early return, which has
                                            // already dismissed the dialog.
                                            dialog.dismiss();
                                        }
                                    }).executeAsync();
                                    dialog.show();
                                } else {
                                    // Nothing is fetched yet. On a successful login
                                    // FreeCoinActivity calls reload, the row rebinds with the
                                    // Invite label, and the user clicks again.
                                    LoginManager.getInstance().logInWithReadPermissions((Activity) (context), Arrays.asList("public_profile", "user_friends", "email"));
                                }
                                break;
                            case 2:
                                AnalyticsUtils.logAnalyticsEvent(context, "Button_click", "Button", "Invite_free_coin");
                                FacebookShareHelper shareHelper = new FacebookShareHelper(context);
                                // Sharing goes through FacebookShareHelper with the activity's
                                // callback manager. A reported post id is sent to the server as a
                                // SharePostRequest with the current token.
                                shareHelper.shareAfterLogin(FreeCoinActivity.callbackManager, item.getLink());
                                shareHelper.setShareCallback(new FacebookShareHelper.ShareCallback() {
                                    @Override
                                    public void onShared(String result) {
                                        SharePostRequest request = new SharePostRequest();
                                        request.setPostId(result);
                                        request.setFbToken(AccessToken.getCurrentAccessToken().getToken());
                                        ConnectionManager.getInstance().sendMessage(request);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Row for action 0: a like-page button whose label and click depend on the Facebook login
     * state.
     */
    private class LikePageViewHolder extends RecyclerView.ViewHolder {

        private ItemLikePageBinding binding;

        LikePageViewHolder(View itemView) {
            super(itemView);
            binding = ItemLikePageBinding.bindDefault(itemView);
        }

        private void prepareBinding() {
        }

        private void setupLikeButton() {
            // Labels are set from the login state on each bind, so a refresh after login changes
            // Login to the not-liked text.
            if (AppUtils.isFacebookLoggedIn()) {
                binding.likeTextView.setText(context.getString(R.string.com_facebook_like_button_not_liked));
            } else {
                binding.likeTextView.setText(context.getString(R.string.login));
            }
            binding.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.logAnalyticsEvent(context, "Button_click", "Button", "Like_fanpage_free_coin");
                    if (!AppUtils.isFacebookLoggedIn()) {
                        // Only public_profile is requested here, while the invite path also asks
                        // for user_friends and email.
                        LoginManager.getInstance().logInWithReadPermissions((Activity) (context), Arrays.asList("public_profile"));
                    } else {
                        // Opens the fan page in whichever app handles the view intent.
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setData(Uri.parse("https://www.facebook.com/examplefanpage/"));
                        context.startActivity(i);

                        // Report the like a few seconds after the page was opened
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FbTokenRequest request = new FbTokenRequest();
                                // After 5000 ms the current token is reported as an FbTokenRequest
                                // and the label switches to liked. The Like dialog path in
                                // FreeCoinActivity.onActivityResult sends the same request.
                                request.setFbToken(AccessToken.getCurrentAccessToken().getToken());
                                ConnectionManager.getInstance().sendMessage(request);
                                binding.likeTextView.setText(context.getString(R.string.com_facebook_like_button_liked));
                            }
                        }, 5000);
                    }
                }
            });
        }

        public void bind(int position) {
            setupLikeButton();
            prepareBinding();
            NoticeItem item = items.get(position);
            if (item != null) {
                binding.titleTextView.setText(item.getName());
                binding.contentTextView.setText(item.getSum());
            }
        }
    }
}
