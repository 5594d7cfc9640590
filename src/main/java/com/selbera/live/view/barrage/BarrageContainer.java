/*
 * Builds one scrolling chat bubble from a ChatMessage and animates it from the right screen edge
 * until it is fully hidden past the left edge, at a fixed speed. The constructor fills avatar,
 * name, VIP badge and text; getMessageWidth must then run so the cached total width exists before
 * startAnimation builds the animation from it. BarrageTranslateAnimation reads the screen and
 * total widths back on each frame, and both animation classes report progress through the listener
 * set with setBarrageListener.
 */
package com.selbera.live.view.barrage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.message.object.UserInfo;
import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.vip.VipView;

import okeelive.com.R;

public class BarrageContainer extends RelativeLayout {
    public interface BarrageListener {
        void onBarrageStarted(BarrageContainer barrage);

        void onBarrageFinished(BarrageContainer barrage);

        void onBarrageMoved(BarrageContainer barrage, float hiddenWidth);
    }

    private BarrageListener barrageListener;
    private final int screenWidth;
    private LinearLayout llContainer;
    private View avatarContainer;
    private TextView tvName;
    private TextView tvMessage;
    private VipView vipView;
    private ImageView ivAvatar;
    private AvatarFrame avatarFrame;

    private Animation animation;
    private final float estimateTime;
    private final float rowOffset;
    private float totalWidth = 0;

    public BarrageContainer(Context context, ChatMessage message, float rowOffset) {
        super(context);
        inflate(context, R.layout.layout_barrage_container, this);
        ivAvatar = (ImageView) findViewById(R.id.avatar_barrage_sender);
        avatarContainer = findViewById(R.id.avatar_container);
        avatarFrame = (AvatarFrame) findViewById(R.id.avatar_frame);
        llContainer = (LinearLayout) findViewById(R.id.tv_container);
        tvName = (TextView) findViewById(R.id.tv_barrage_sender_nickname);
        vipView = (VipView) findViewById(R.id.vipView);
        tvMessage = (TextView) findViewById(R.id.tv_barrage_sender_msg);

        setBackgroundResource(R.drawable.bg_chat_buble);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Speed in pixels per millisecond, scaled so any point crosses the full screen width in
        // 6000 ms; a 1080 px screen gives 0.18 px/ms.
        estimateTime = (screenWidth / 6000f);
        this.rowOffset = rowOffset;

        final UserInfo sender = message.getSender();

        if (sender != null) {
            ImageLoaderUtils.loadAvatar(context, sender.getAvatarId(), ivAvatar);
            tvName.setText(sender.getName());
            vipView.show(sender.getTitle());
            avatarFrame.setUrl(sender.getBorderAvatar());
        }
        // Line breaks and tabs become spaces so the message measures and draws as one line; null
        // or empty text becomes an empty string.
        tvMessage.setText(TextUtils.isEmpty(message.getText()) ? "" : message.getText().replaceAll("\n|\t|\r", " "));
    }

    private void initAnimation() {
        // Travel is screen width plus own width, so duration grows with length at constant speed:
        // (1080 + 360) px at 0.18 px/ms gives 8000 ms. If getMessageWidth has not run, totalWidth
        // is 0 and the bubble stops at x 0 after 6000 ms.
        int maxDuration = (int) ((totalWidth + getScreenWidth()) / estimateTime);
        // X runs from the right edge to minus its own width, just fully hidden on the left, while
        // Y stays at the row offset.
        animation = new BarrageTranslateAnimation(this, getScreenWidth(), -(int) totalWidth, rowOffset, rowOffset);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new BarrageAnimationListener(this));
        animation.setDuration(maxDuration);
    }

    /**
     * Computes the width once and caches it in totalWidth; later calls return the cache because
     * the value is then above zero.
     */
    public float getMessageWidth() {
        if (totalWidth <= 0) {
            totalWidth = 0;
            float vipWidth = 0;

            if(vipView.getVisibility() == VISIBLE) {
                vipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, FormatUtils.dpToPx(getResources(), 18));
                vipWidth = vipView.getMeasuredWidth();
            }

            float nameWidth = tvName.getPaint().measureText(tvName.getText().toString());
            float messageWidth = tvMessage.getPaint().measureText(tvMessage.getText().toString());

            RelativeLayout.LayoutParams avatarParams = (LayoutParams) avatarContainer.getLayoutParams();

            totalWidth += avatarParams.leftMargin;
            totalWidth += avatarParams.width;
            totalWidth += avatarParams.rightMargin;

            RelativeLayout.LayoutParams tvContainerParams = (LayoutParams) llContainer.getLayoutParams();
            totalWidth += tvContainerParams.leftMargin;
            // Takes the wider of the name line (badge plus name) and the message line, plus one
            // pixel so truncating to int for layout params cannot fall below the measured text,
            // e.g. 100.4 becomes 101.
            totalWidth += 1 + Math.max(vipWidth + nameWidth, messageWidth);
            totalWidth += tvContainerParams.rightMargin;
        }
        return totalWidth;
    }

    public void setBarrageListener(BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    public void startAnimation() {
        initAnimation();
        setVisibility(View.VISIBLE);
        startAnimation(animation);
    }

    int getScreenWidth() {
        return screenWidth;
    }

    float getTotalWidth() {
        return totalWidth;
    }

    BarrageListener getListener() {
        return barrageListener;
    }
}
