/*
 * Queues chat messages and places them into four stacked barrage lanes inside the activity's
 * barrage frame. Both enqueue and a self-repeating one-second tick post work to the given handler,
 * and each dispatchNext run moves at most one pending message into a lane, so messages that find
 * no room wait for a later run. Dispatch does nothing until start sets running, which the
 * constructor does.
 */
package com.selbera.live.view.barrage;

import android.app.Activity;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.selbera.live.message.object.ChatMessage;

import java.util.LinkedList;

import okeelive.com.R;

public class BarrageScreen {
    private BarrageRow[] rows = new BarrageRow[4];
    private Activity activity;
    private FrameLayout screen;

    private boolean running = false;
    private Runnable ticker;
    private Handler handler;
    private LinkedList<ChatMessage> pending;
    private final float minFreeWidth;
    private boolean firstFit = true;

    public BarrageScreen(Activity activity, Handler handler) {
        ticker = new TickTask(this);

        // initialization
        this.activity = activity;
        this.handler = handler;
        screen = (FrameLayout) this.activity.findViewById(R.id.ll_barrage_screen);
        running = false;
        pending = new LinkedList<>();
        pending.clear();
        // In widest-gap mode a lane needs more than 20 dp of free gap before it takes another
        // message.
        minFreeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.activity.getResources().getDisplayMetrics());

        float barrageHeight = this.activity.getResources().getDimension(R.dimen.barrage_height);
        float barrageSpace = this.activity.getResources().getDimension(R.dimen.barrage_screen_row_space);
        float rowOffset = 0f;
        // Lanes are built from the last index down, so the last lane gets offset 0 and each lower
        // index sits one height plus spacing further down.
        for (int i = rows.length - 1; i >= 0; i--) {
            rows[i] = new BarrageRow(screen, rowOffset, barrageHeight);
            rowOffset += barrageSpace + barrageHeight;
        }

        start();
    }

    Handler getHandler() {
        return handler;
    }

    public void start() {
        if (!running) {
            handler.post(ticker);
            running = true;
        }
    }

    public void enqueue(ChatMessage message) {
        pending.add(message);
        handler.post(new DispatchTask(this));
    }

    public void dispatchNext() {
        if (!pending.isEmpty() && running) {
            // rows.length means no lane was chosen, and the message stays at the head of the
            // queue.
            int select = rows.length;
            if (firstFit) {
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i].isIdle()) {
                        select = i;
                        break;
                    }
                }
            } else {
                // Picks the lane with the largest free gap above the floor; an idle lane reports
                // the full screen width and so beats busy ones.
                float maxFree = minFreeWidth;
                for (int i = 0; i < rows.length; i++) {
                    float currentFree = rows[i].getFreeWidth();
                    if (maxFree < currentFree) {
                        maxFree = currentFree;
                        select = i;
                    }
                }
            }
            if (select < rows.length) {
                ChatMessage message = pending.remove();
                rows[select].addMessage(message);
            }
        }
    }

}
