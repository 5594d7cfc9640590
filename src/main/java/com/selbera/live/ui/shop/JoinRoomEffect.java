/*
 * Overlay that plays queued join announcements one at a time. Each entry fills in texts, avatar
 * and frame, then plays a shared circle animation from a bundled resource alongside an effect
 * animation loaded from the entry's URL. show appends to a first-in-first-out queue and starts an
 * entry only when none is running. Once both animated drawables are loaded, the effect starts, the
 * circle follows at effect frame 7, and a runnable posted 2800 ms later resets state and moves on.
 * A failed or non-animated effect skips to the next entry at once, and an empty queue hides the
 * view.
 */
package com.selbera.live.ui.shop;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selbera.live.databinding.JoinRoomEffectBinding;
import com.selbera.live.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okeelive.com.R;

import vivu.live.SdkLog;

public class JoinRoomEffect extends FrameLayout {
    private JoinRoomEffectBinding mBinding;
    private DraweeController circleController;
    private AnimatedDrawable2 circle;
    private AnimatedDrawable2 effect;
    /**
     * Effect controllers are cached by URL, so a repeated effect reuses its controller and
     * listener instead of building a new one.
     */
    private Map<String, DraweeController> controllers = new HashMap<>();
    private List<QueueItem> queues = new ArrayList<>();
    /**
     * True from the moment an entry is taken off the queue until checkQueue runs or clear or
     * preview resets it; while it is true, processQueue does nothing.
     */
    private boolean processing = false;

    public JoinRoomEffect(Context context) {
        super(context);
        init(context);
    }

    public JoinRoomEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinRoomEffect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Created in init, so it posts to the looper of the thread that constructs the view.
     */
    private Handler handler;
    /**
     * Ends the current entry by dropping both drawables, so the frame listeners stop acting and
     * checkAnimReady cannot fire for stale ones. It then starts the next queued entry or hides the
     * view.
     */
    private Runnable checkQueue = new Runnable() {
        @Override
        public void run() {
            circle = null;
            effect = null;
            processing = false;
            processQueue();
        }
    };

    /**
     * Called from both load callbacks, so whichever arrives second starts the effect. The pending
     * checkQueue is replaced, so an entry always gets the full 2800 ms from its start.
     */
    private void checkAnimReady() {
        if (circle != null && effect != null) {
            effect.start();
            handler.removeCallbacks(checkQueue);
            handler.postDelayed(checkQueue, 2800);
        }
    }

    private void init(Context context) {
        handler = new Handler();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = JoinRoomEffectBinding.inflate(inflater, this, true);

        // The circle controller is built once and reused for every entry; its URI points at the
        // raw resource through the android.resource scheme.
        circleController = Fresco.newDraweeControllerBuilder()
                .setUri(String.format("android.resource://%s/%d", context.getPackageName(), R.raw.template))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (anim != null && anim instanceof AnimatedDrawable2) {
                            circle = (AnimatedDrawable2) anim;
                            circle.setAnimationListener(new BaseAnimationListener() {
                                boolean visible = false;

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    if (circle != null) {
                                        // The detail panel is shown from circle frame 4 through 37
                                        // and hidden from frame 38 on. The visible flag makes each
                                        // change happen once per crossing rather than on every
                                        // frame.
                                        if (frameNumber >= 4) {
                                            if (frameNumber >= 38) {
                                                if (visible) {
                                                    visible = false;
                                                    mBinding.detail.setVisibility(INVISIBLE);
                                                }
                                            } else {
                                                if (!visible) {
                                                    visible = true;
                                                    mBinding.detail.setVisibility(VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            checkAnimReady();
                        }
                    }
                })
                .build();
    }

    private void processQueue() {
        if (!processing) {
            if (queues.size() == 0) {
                setVisibility(INVISIBLE);
            } else {
                processing = true;
                // Both drawables are cleared so that checkAnimReady waits for this entry's own
                // load callbacks.
                circle = null;
                effect = null;
                setVisibility(VISIBLE);
                mBinding.circle.setController(circleController);
                QueueItem item = queues.remove(0);

                SdkLog.log("process: " + item.effectUrl);
                mBinding.detail.setVisibility(INVISIBLE);
                // text receives the user name and name receives the message.
                mBinding.text.setText(item.userName);
                mBinding.name.setText(item.message);
                ImageLoaderUtils.loadAvatar(getContext(), item.iconUrl, mBinding.avatar);
                mBinding.avatarFrame.setUrl(item.avatarUrl);

                DraweeController controller = controllers.get(item.effectUrl);

                if (controller == null) {
                    controller = Fresco.newDraweeControllerBuilder()
                            .setUri(item.effectUrl)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                    if (anim != null && anim instanceof AnimatedDrawable2) {
                                        effect = (AnimatedDrawable2) anim;
                                        effect.setAnimationListener(new BaseAnimationListener() {
                                            boolean started = false;

                                            @Override
                                            public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                                if (effect != null && circle != null) {
                                                    // Resetting started below frame 7 lets the circle
                                                    // restart each time the effect loops past frame 7
                                                    // again.
                                                    if (frameNumber < 7) started = false;
                                                    if (frameNumber >= 7 && !started) {
                                                        started = true;
                                                        circle.start();
                                                    }
                                                }
                                            }
                                        });
                                        checkAnimReady();
                                    } else {
                                        // A loaded image that is not an AnimatedDrawable2 cannot
                                        // be played, so the entry ends right away.
                                        handler.removeCallbacks(checkQueue);
                                        handler.post(checkQueue);
                                    }
                                }

                                @Override
                                public void onFailure(String id, Throwable throwable) {
                                    // A failed load ends the entry immediately, since
                                    // checkAnimReady never ran and so no end-of-entry callback was
                                    // scheduled.
                                    handler.removeCallbacks(checkQueue);
                                    handler.post(checkQueue);
                                }
                            })
                            .build();
                    controllers.put(item.effectUrl, controller);
                }
                mBinding.effect.setController(controller);
            }
        }
    }

    /**
     * Empties the queue, cancels the pending end-of-entry callback and hides the view. processing
     * is reset so the next show starts at once.
     */
    public void clear() {
        queues.clear();
        handler.removeCallbacks(checkQueue);
        processing = false;
        setVisibility(INVISIBLE);
    }

    /**
     * Drops anything queued and forces processing to false, so the given entry is shown
     * immediately even if another is mid-play.
     */
    public void preview(String message, String iconUrl, String avatarUrl, String userName, String effectUrl) {
        processing = false;
        queues.clear();
        show(message, iconUrl, avatarUrl, userName, effectUrl);
    }

    public void show(String message, String iconUrl, String avatarUrl, String userName, String effectUrl) {
        queues.add(new QueueItem(message, iconUrl, avatarUrl, userName, effectUrl));
        processQueue();
    }

    class QueueItem {
        public String message;
        public String iconUrl;
        public String userName;
        public String effectUrl;
        public String avatarUrl;

        /**
         * Parameter order is message, icon, avatar, name and effect URL, matching show.
         */
        public QueueItem(String ms, String icon, String avatar, String name, String url) {
            message = ms;
            iconUrl = icon;
            userName = name;
            effectUrl = url;
            avatarUrl = avatar;
        }
    }
}
