/*
 * Backs a list of per-user notification switches and sends each toggle to the server. The owning
 * fragment fills the list with addItems and empties it with clearItems, and each row binds one
 * UserEnableInfo. Flipping a row's switch builds a NotificationSettingRequest with action 1 for
 * that user's id and then writes the new 1/0 flag back into the same UserEnableInfo. When the row
 * is rebound after scrolling, it therefore shows the value last chosen rather than the value first
 * loaded.
 */
package com.selbera.live.ui.notification_settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selbera.live.databinding.ItemNotificationSettingsBinding;
import com.selbera.live.message.cs.request.NotificationSettingRequest;
import com.selbera.live.message.object.UserEnableInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the view holders; its order is the display order, and every change
     * goes through addItems or clearItems so the matching notify call is made.
     */
    public ArrayList<UserEnableInfo> items = new ArrayList<>();

    /**
     * Action 1 addresses a single user by toId, and the flag is encoded as 1 for on and 0 for off;
     * the request is sent only when ConnectionManager reports it is initialized.
     */
    private void updateSetting(int userId, boolean enabled) {
        NotificationSettingRequest msg = new NotificationSettingRequest();
        msg.setAction(1);
        msg.setToId(userId);
        msg.setOnNotification(enabled ? 1 : 0);

        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(msg);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NotificationSettingViewHolder) holder).bind(items.get(position));
    }

    /**
     * Appends after the current last item, so for 5 existing rows and 3 new ones the inserted
     * range is positions 5 to 7.
     */
    public void addItems(List<UserEnableInfo> lists) {
        int s = items.size();
        items.addAll(s, lists);
        notifyItemRangeInserted(s, lists.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_settings, parent, false);
        return new NotificationSettingViewHolder(parent.getContext(), v);
    }

    /**
     * The size is read before clearing because the removed range has to cover the rows that
     * existed; after clear() the size would be 0.
     */
    public void clearItems() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Keeps the item layout's binding and the parent's context, which the avatar loader needs.
     */
    private class NotificationSettingViewHolder extends RecyclerView.ViewHolder {
        private ItemNotificationSettingsBinding binding;
        private Context context;


        NotificationSettingViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            binding = ItemNotificationSettingsBinding.bindDefault(v);
        }

        public void bind(final UserEnableInfo userEnableInfo) {
            binding.nameTextView.setText(userEnableInfo.getUserInfo().getName());
            ImageLoaderUtils.loadAvatar(context, userEnableInfo.getUserInfo().getAvatar(),
                    binding.avatarImageView);
            // The listener is removed before setChecked, because a recycled row still carries the
            // previous item's listener and would otherwise send a request for the wrong user.
            binding.notificationSwitch.setOnCheckedChangeListener(null);
            binding.notificationSwitch.setChecked(userEnableInfo.getEnable() == 1);
            binding.notificationSwitch
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            updateSetting(userEnableInfo.getUserInfo().getId(), isChecked);
                            userEnableInfo.setEnable(isChecked ? 1 : 0);
                        }
                    });
        }
    }
}
