/*
 * Manages one horizontal lane of barrages: it adds each message as a BarrageContainer to the
 * shared parent, starts its animation, and tracks per container the gap behind its right edge,
 * which the container's animation reports as it moves. A finished container is forgotten and its
 * view removed, and the smallest tracked gap tells callers how much room the lane has.
 */
package com.selbera.live.view.barrage;

import android.view.ViewGroup;

import com.selbera.live.message.object.ChatMessage;

import java.util.HashMap;

public class BarrageRow implements BarrageContainer.BarrageListener {
    private final ViewGroup parentView;
    private final float height;
    private final float top;
    private final HashMap<BarrageContainer, Float> positions = new HashMap<>();

    public BarrageRow(ViewGroup parentView, float top, float adjustH) {
        this.parentView = parentView;
        this.top = top;
        this.height = adjustH;
    }

    /**
     * Idle lanes report the full screen width; otherwise the tightest gap among live barrages,
     * which is 0 right after a message is added and negative while a tail is still off screen.
     */
    public float getFreeWidth() {
        float free = parentView.getResources().getDisplayMetrics().widthPixels;
        if (!isIdle()) {
            for (Float w : positions.values()) {
                free = Math.min(w, free);
            }
        }
        return free;
    }

    public void addMessage(ChatMessage message) {
        BarrageContainer container = new BarrageContainer(parentView.getContext(), message, top);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) container.getMessageWidth(), (int) height);
        parentView.addView(container, params);
        container.setBarrageListener(this);
        container.startAnimation();
        positions.put(container, 0f);
    }

    @Override
    public void onBarrageStarted(BarrageContainer barrage) {
    }

    @Override
    public void onBarrageFinished(BarrageContainer barrage) {
        positions.remove(barrage);
        parentView.removeView(barrage);
    }

    @Override
    public void onBarrageMoved(BarrageContainer barrage, float hiddenWidth) {
        // The key check stops late move callbacks from re-adding a container that already finished
        // and was removed.
        if (positions.containsKey(barrage)) {
            positions.put(barrage, hiddenWidth);
        }
    }

    public boolean isIdle() {
        return positions.isEmpty();
    }
}
