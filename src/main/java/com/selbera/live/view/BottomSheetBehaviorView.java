/*
 * Base for a bottom-sheet panel that a subclass supplies through getBottomSheet. The sheet starts
 * hidden with zero peek height, show expands it and hide hides it, and dragging is cancelled by
 * snapping back to expanded. When the view sits in a FrameLayout with id rootOperationView inside
 * an OperationView, show and hide also add it to and remove it from that OperationView's popups.
 * Subclasses that return true from subscribeEventBus are registered with EventBus only while
 * shown. One second after show, afterShow runs unless hide comes first, and a listener hears when
 * the sheet becomes hidden or collapsed.
 */
package com.selbera.live.view;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selbera.live.ui.watch.OperationView;

import org.greenrobot.eventbus.EventBus;

import okeelive.com.R;

public abstract class BottomSheetBehaviorView extends LinearLayout {

    /**
     * Behavior attached to the sheet view; every state change goes through it.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private Handler handler;
    private OnStateHideListener onStateHide;
    private boolean registered = false;
    /**
     * Posted by show and removed by hide, so afterShow runs only if the panel is still showing
     * after the delay.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            afterShow();
        }
    };

    public BottomSheetBehaviorView(Context context) {
        super(context);
        init(context);
    }

    public BottomSheetBehaviorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomSheetBehaviorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public abstract View getBottomSheet();

    /**
     * Returns the view's own Handler, created in init, so posting works even before the view is
     * attached to a window.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Subclasses override this to opt into EventBus registration while shown; the default is
     * false.
     */
    public boolean subscribeEventBus() {
        return false;
    }

    public boolean isVerticalScroll() {
        return true;
    }

    public boolean isHorizontalScroll() {
        return true;
    }

    public void show() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ViewParent viewParent = getParent();
        if(viewParent instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout)viewParent;
            // Only this exact nesting, a FrameLayout with id rootOperationView directly inside an
            // OperationView, gets the popup registration; any other parent skips it.
            if(frameLayout.getId() == R.id.rootOperationView) {
                viewParent = frameLayout.getParent();
                if(viewParent instanceof OperationView) {
                    ((OperationView)viewParent).addPopup(this);
                }
            }
        }
        // The registered flag stops double registration when show is called again without a hide
        // in between.
        if (!registered && subscribeEventBus()) {
            EventBus.getDefault().register(this);
            registered = true;
        }
        // Repeated show calls each post another run, so afterShow can run more than once.
        getHandler().postDelayed(runnable, 1000);
    }

    public void forceHide() {
        hide();
    }

    public void hide() {
        ViewParent viewParent = getParent();
        if(viewParent instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout)viewParent;
            if(frameLayout.getId() == R.id.rootOperationView) {
                ViewParent rootOperationView = frameLayout.getParent();
                if(rootOperationView instanceof OperationView) {
                    ((OperationView)rootOperationView).removePopup(this);
                }
            }
        }
        // Setting HIDDEN fires the callback in init, which notifies the hide listener.
        if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        // Unregisters only if registered earlier, so hide is safe to call when the panel was never
        // shown.
        if(registered && subscribeEventBus()) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
        // Cancels a pending afterShow that has not yet run.
        getHandler().removeCallbacks(runnable);
    }

    protected void afterShow() { }

    public int getState() {
        return mBottomSheetBehavior.getState();
    }

    public void init(Context mContext) {
        handler = new Handler();
        // init runs from the constructor, so the subclass's getBottomSheet is called before any
        // subclass constructor body has run. BottomSheetBehavior.from needs a view whose layout
        // params carry a BottomSheetBehavior, or it throws.
        mBottomSheetBehavior = BottomSheetBehavior.from(getBottomSheet());
        mBottomSheetBehavior.setHideable(true);
        mBottomSheetBehavior.setPeekHeight(0);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Any drag attempt is immediately reversed, so the user cannot drag the sheet.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Both HIDDEN and COLLAPSED count as hidden, since the peek height is 0.
                if(newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if(onStateHide != null) {
                        onStateHide.onHide();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    public void setOnStateHide(OnStateHideListener onStateHide) {
        this.onStateHide = onStateHide;
    }

    public interface OnStateHideListener {
        void onHide();
    }

}
