/*
 * Shows a 3-2-1 countdown in a view and then tells a listener it has finished. start makes the
 * view visible and posts a CountdownTask on the controller's Handler after 500 ms. The task shows
 * the current count, then posts itself again one second later, lowering a shared counter each
 * time. When the counter reaches 0 it hides the text and calls notifyFinished. cancel and hide
 * remove the stored task from the same Handler, which stops the chain.
 */
package com.selbera.live.ui.live;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import okeelive.com.R;

public class CountdownController {
    TextView countdownText;
    private View view;
    /**
     * Created on the constructing thread, so both posting and running of the task happen on that
     * thread's looper.
     */
    private Handler handler;
    private CountdownListener listener;
    private CountdownTask countdownTask;



    public CountdownController(View countdownView){
        this.view = countdownView;
        countdownText = (TextView) view.findViewById(R.id.tv_countdown);
        handler = new Handler();
    }

    public void cancel() {
        // Removes only the task in countdownTask, so a run that is already queued by that task is
        // dropped and the countdown stops where it is.
        handler.removeCallbacks(countdownTask);
    }

    public interface CountdownListener{
        void onCountdownFinished();
    }

    public void start(CountdownListener listener){
        this.listener = listener;
        view.setVisibility(View.VISIBLE);
        final TextView textView = (TextView) view.findViewById(R.id.tv_countdown);
        // Each call builds a new task with a fresh counter of 3 and replaces countdownTask without
        // removing an older task, so call cancel or hide before starting again.
        countdownTask = new CountdownTask(CountdownController.this, new AtomicInteger(3), textView);

        handler.postDelayed(countdownTask, 500);
    }
    public void hide(){

        cancel();
        view.setVisibility(View.GONE);
    }
    public void notifyFinished() {
        // A null listener is allowed; the finish is then ignored.
        if(listener != null){
            listener.onCountdownFinished();
        }
    }

    // Shows 3, 2, 1 one second apart, then notifies the owner.
    public static class CountdownTask implements Runnable {
        final AtomicInteger remaining;
        final TextView textView;
        private final CountdownController owner;
        CountdownTask(CountdownController owner, AtomicInteger remaining, TextView textView) {
            this.remaining = remaining;
            this.textView = textView;
            this.owner = owner;
        }

        @Override
        public void run() {
            // At 0 the task does not post itself again, which is the only way the chain ends
            // without cancel.
            if (remaining.get() == 0) {
                textView.setVisibility(View.GONE);
                owner.notifyFinished();
            } else {
                textView.setVisibility(View.GONE);
                // getAndDecrement shows the value and then lowers it: the counter goes 3 to 2
                // while showing "3", then shows "2" and "1", and the fourth run sees 0, about 3.5
                // s after start.
                textView.setText(remaining.getAndDecrement() + "");
                Animation countDownAnimation = AnimationUtils
                        .loadAnimation(textView.getContext(), R.anim.anim_live_video_count_down);
                textView.startAnimation(countDownAnimation);
                textView.setVisibility(View.VISIBLE);
                // Posts through the owner's Handler with this same Runnable, so the owner's
                // removeCallbacks still finds it.
                owner.handler.postDelayed(this, 1000);
            }
        }

    }
}
