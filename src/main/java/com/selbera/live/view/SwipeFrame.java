/*
 * A frame that takes over swipe gestures from its children. A horizontal drag slides an operation
 * overlay sideways by changing its margins, and a vertical drag pulls a next or previous preview
 * image over the frame. setOperationView and setImageView must be called before gestures, because
 * touch handling reads the layout params they capture. onInterceptTouchEvent records the down
 * point and claims an axis once movement passes the touch slop. onTouchEvent then tracks the drag
 * and, on release, animates to the committed or the starting position. Both animations share the
 * start and dest fields, and a committed vertical swipe ends in a SwipeListener callback.
 */
package com.selbera.live.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.KeyboardUtils;

import java.util.List;

public class SwipeFrame extends FrameLayout {

    /**
     * Length in milliseconds of both snap animations.
     */
    private final static int ANIMATION_DURATION = 200;
    /**
     * Minimum movement in pixels, taken from the system configuration, before a drag counts as a
     * swipe.
     */
    private int mTouchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Every drag distance is measured from here.
     */
    private float downPointX, downPointY;
    /**
     * mIsScrollingX and mIsScrollingY mark the axis this frame has claimed for the current
     * gesture. inHorizontalView and inVerticalView mark that the down landed on a view that
     * scrolls on that axis itself, so the frame leaves that axis to the children.
     */
    private boolean mIsScrollingX, mIsScrollingY, inHorizontalView, inVerticalView;
    private OperationView mOperationView;
    private View[] horizontalViews, verticalViews;
    /**
     * Values captured at ACTION_DOWN: the overlay width, which sets the horizontal threshold; the
     * overlay left margin at the start of the drag; and the preview image height.
     */
    private int containerWidth, leftMargin, imageHeight;
    /**
     * Overlay params are changed in place and applied again. rightMargin is always set to minus
     * leftMargin, so the overlay shifts without changing its width.
     */
    private FrameLayout.LayoutParams containerLayoutParams;
    /**
     * A single params object shared by both preview images. setImageView takes it from the
     * previous image, and it is applied to whichever image is moving.
     */
    private FrameLayout.LayoutParams switchImageLayoutParams;

    private ImageView mNextImageView, mPrevImageView;
    private SwipeListener swipeListener;

    public SwipeFrame(Context context) {
        super(context);
        init();
    }

    public SwipeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SwipeFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Start and end margins of the running animation, used by both animation classes. Starting a
     * new animation overwrites them.
     */
    private float start;
    private float dest;

    /**
     * Animates the overlay left margin from its current value to dest. clearAnimation first stops
     * any slide still running, so two animations do not both drive the shared start and dest. The
     * listener does nothing, so the overlay simply stays at dest.
     */
    private void animHorizontal(int dest) {
        start = containerLayoutParams.leftMargin;
        this.dest = dest;
        mOperationView.clearAnimation();

        HorizontalSwipeAnimation swipeAnimation = new HorizontalSwipeAnimation();
        swipeAnimation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        swipeAnimation.setDuration(ANIMATION_DURATION);
        swipeAnimation.setAnimationListener(new EmptyAnimationListener());
        mOperationView.startAnimation(swipeAnimation);
    }

    /**
     * Animates the preview image top margin from its current value to dest. next picks which image
     * runs the animation, and notify decides whether its end fires onNext or onPrevious. A dest of
     * 0 brings the image fully over the frame, and plus or minus imageHeight moves it back off.
     */
    private void animVertical(boolean next, boolean notify, int dest) {
        start = switchImageLayoutParams.topMargin;
        this.dest = dest;
        mPrevImageView.clearAnimation();
        mNextImageView.clearAnimation();
        VerticalSwipeAnimation swipeAnimation = new VerticalSwipeAnimation();
        swipeAnimation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        swipeAnimation.setDuration(ANIMATION_DURATION);

        swipeAnimation.setAnimationListener(new VerticalAnimationListener(next, notify));

        if (next) {
            mNextImageView.startAnimation(swipeAnimation);
        } else {
            mPrevImageView.startAnimation(swipeAnimation);
        }
    }

    /**
     * Compares the point, in raw screen coordinates, with the view's on-screen bounds. The
     * comparisons are strict, so a point exactly on an edge counts as outside.
     */
    public static boolean isPointInsideView(
            final float posX, final float posY, final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int viewX = location[0];
        final int viewY = location[1];

        return ((posX > viewX && posX < (viewX + view.getWidth())) &&
                (posY > viewY && posY < (viewY + view.getHeight())));
    }

    /**
     * Returns true if any listed view contains the point. An empty array gives false, and a null
     * array throws. Hidden bottom sheets and sheets with no sheet view are skipped.
     */
    public static boolean isPointInsideView(
            final float posX, final float posY, final View[] views) {
        for (View v : views) {
            if (v instanceof BottomSheetBehaviorView && (((BottomSheetBehaviorView) v).getState() == BottomSheetBehavior.STATE_HIDDEN)) {
                continue;
            }
            // For a bottom sheet wrapper, the bounds tested are those of its sheet view, not of
            // the wrapper.
            View view = (v instanceof BottomSheetBehaviorView) ? ((BottomSheetBehaviorView) v).getBottomSheet() : v;

            int[] location = new int[2];
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(location);
            final int viewX = location[0];
            final int viewY = location[1];

            if ((posX > viewX && posX < (viewX + view.getWidth())) &&
                    (posY > viewY && posY < (viewY + view.getHeight()))) {
                return true;
            }
        }
        return false;
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * With no listener set, a committed swipe only hides the preview image.
     */
    private void onSlideNext() {
        if (swipeListener != null) {
            swipeListener.onNext();
        }
    }

    private void onSlidePrevious() {
        if (swipeListener != null) {
            swipeListener.onPrevious();
        }
    }

    /**
     * Returning true takes the rest of the gesture from the children and sends it to onTouchEvent.
     * Returning false leaves it with them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release the scroll.
                mIsScrollingX = false;
                mIsScrollingY = false;
                return false; // Do not intercept touch event, let the child handle it
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep distances correct even while the overlay moves under
                // the finger.
                downPointX = ev.getRawX();
                downPointY = ev.getRawY();
                mIsScrollingX = false;
                mIsScrollingY = false;
                // While the tutorial overlay is not GONE, no swipe starts and the children receive
                // everything.
                if (mOperationView != null)
                    if (mOperationView.mBinding.tutorial1View.getVisibility() != View.GONE)
                        return false;
                // Only the topmost popup, the last in the list, is checked. A down outside its
                // sheet hides it and consumes the gesture, so no swipe starts from that touch.
                List<BottomSheetBehaviorView> list = mOperationView.getPopups();
                if (list != null && list.size() > 0) {

                    BottomSheetBehaviorView popup = list.get(list.size() - 1);
                    if (!isPointInsideView(downPointX, downPointY, popup.getBottomSheet())) {
                        popup.forceHide();
                        return true;
                    }
                }
                // A touch outside the visible chat input bar hides the keyboard and consumes the
                // gesture. The context must be an Activity.
                if (mOperationView.mBinding.sendChatView.getVisibility() == View.VISIBLE) {
                    if (!isPointInsideView(downPointX, downPointY, mOperationView.mBinding.sendChatView)) {
                        KeyboardUtils.hideKeyboard((Activity) this.getContext());
                        return true;
                    }
                }
                // Sizes and margins are captured now, so drags in onTouchEvent are measured
                // against the state at the start of the gesture.
                if (mOperationView != null) {
                    containerWidth = mOperationView.getWidth();
                    containerLayoutParams = (FrameLayout.LayoutParams) mOperationView.getLayoutParams();
                }
                if (containerLayoutParams != null) {
                    leftMargin = containerLayoutParams.leftMargin;
                }
                if (mNextImageView != null) {
                    imageHeight = mNextImageView.getHeight();
                }

                // With a popup open, only a down inside its sheet gets this far, and the scroll
                // flags come from the popup. Without popups, they come from the registered
                // vertical and horizontal view lists.
                if (list != null && list.size() > 0) {
                    BottomSheetBehaviorView popup = list.get(list.size() - 1);
                    if (isPointInsideView(downPointX, downPointY, popup.getBottomSheet())) {
                        inVerticalView = popup.isVerticalScroll();
                        inHorizontalView = popup.isHorizontalScroll();
                    }
                } else {
                    inVerticalView = isPointInsideView(downPointX, downPointY, verticalViews);
                    inHorizontalView = isPointInsideView(downPointX, downPointY, horizontalViews);
                }
                // While isP2pCall() is true, vertical swipes are never claimed by the frame.
                if (mOperationView != null && mOperationView.isP2pCall()) {
                    inVerticalView = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Once an axis is claimed, every later event of the gesture is intercepted.
                if (mIsScrollingX || mIsScrollingY) {
                    return true;
                }

                final float rawMoveX = Math.abs(ev.getRawX() - downPointX);
                final float rawMoveY = Math.abs(ev.getRawY() - downPointY);

                // The larger movement past the slop picks the axis, and a tie goes to horizontal.
                // Example: slop 16, dx 30 and dy 20 claim horizontal, unless the down was inside a
                // horizontal scroller.
                if (rawMoveX > mTouchSlop && rawMoveX >= rawMoveY) {
                    if (mOperationView == null) return false;
                    if (inHorizontalView) return false;
                    mIsScrollingX = true;
                    return true;
                }

                // Vertical swipes need both preview images to be set.
                if (rawMoveY > mTouchSlop && rawMoveY >= rawMoveX) {
                    if (mNextImageView == null || mPrevImageView == null) {
                        return false;
                    }
                    if (inVerticalView) return false;
                    mIsScrollingY = true;
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsScrollingX && mOperationView != null) {
                    // The overlay follows the finger: the new left margin is the starting margin
                    // plus the raw dx. Both margins are clamped to 0 so the overlay never moves
                    // left of its home. Example: margin 0 and dx -50 give left -50 and right 50,
                    // and both become 0.
                    float move = event.getRawX() - downPointX;
                    containerLayoutParams.leftMargin = (int) (move + leftMargin);
                    containerLayoutParams.rightMargin = -containerLayoutParams.leftMargin;
                    if (containerLayoutParams.leftMargin < 0) {
                        containerLayoutParams.leftMargin = 0;
                    }
                    if (containerLayoutParams.rightMargin > 0) {
                        containerLayoutParams.rightMargin = 0;
                    }

                    mOperationView.setLayoutParams(containerLayoutParams);

                } else if (mIsScrollingY && mNextImageView != null && mPrevImageView != null) {
                    // Dragging up shows the next image rising from below, with topMargin starting
                    // at imageHeight and shrinking with the drag. Example: height 1000 and dy -300
                    // give topMargin 700.
                    float diff_h_y = event.getRawY() - downPointY;
                    if (diff_h_y < 0) {
                        mNextImageView.setVisibility(View.VISIBLE);
                        mPrevImageView.setVisibility(View.INVISIBLE);
                        switchImageLayoutParams.topMargin = (int) (diff_h_y + imageHeight);
                        switchImageLayoutParams.bottomMargin = -switchImageLayoutParams.topMargin;
                        mNextImageView.setLayoutParams(switchImageLayoutParams);
                    } else if (diff_h_y > 0) {
                        mNextImageView.setVisibility(View.INVISIBLE);
                        mPrevImageView.setVisibility(View.VISIBLE);
                        switchImageLayoutParams.topMargin = (int) (-(imageHeight - diff_h_y));
                        switchImageLayoutParams.bottomMargin = -switchImageLayoutParams.topMargin;
                        mPrevImageView.setLayoutParams(switchImageLayoutParams);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsScrollingX && mOperationView != null) {
                    float move = event.getRawX() - downPointX;
                    // The swipe commits at one eighth of the overlay width, using integer
                    // division; a width of 1080 needs 135 px. A commit to the right slides the
                    // overlay off by its full width, and a commit to the left brings it back to 0.
                    // A shorter drag returns it to the margin held at the down.
                    if (Math.abs(move) >= containerWidth / 8) {
                        if (move > 0) {
                            AnalyticsUtils.logAnalyticsEvent(this.getContext(),
                                    "Button_click", "Button", "Hide_all_ui");
                            animHorizontal(containerWidth);
                        } else if (move < 0) {
                            AnalyticsUtils.logAnalyticsEvent(this.getContext(),
                                    "Button_click", "Button", "Show_all_ui");
                            animHorizontal(0);
                        }
                    } else {
                        animHorizontal(leftMargin);
                    }

                } else if (mIsScrollingY && mNextImageView != null && mPrevImageView != null) {
                    float diff_h_y = event.getRawY() - downPointY;
                    // A drag of at least one eighth of the image height animates the image to 0
                    // and then notifies the listener; height 1000 needs 125 px. A shorter drag
                    // sends the image back to its off-screen start without notifying.
                    if (Math.abs(diff_h_y) >= imageHeight / 8) {
                        animVertical(diff_h_y < 0, true, 0);
                    } else {
                        if (diff_h_y < 0) {
                            animVertical(true, false, imageHeight);
                        } else {
                            animVertical(false, false, -imageHeight);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Whichever branch ran, the event also goes to FrameLayout's own handling, and that result
        // is returned.
        return super.onTouchEvent(event);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Must be called before vertical swipes. The height read here is 0 if the image has not been
     * laid out yet, and each ACTION_DOWN reads it again.
     */
    public void setImageView(ImageView nextImage, ImageView prevImage) {
        mNextImageView = nextImage;
        mPrevImageView = prevImage;
        switchImageLayoutParams = (FrameLayout.LayoutParams) mPrevImageView.getLayoutParams();
        imageHeight = mNextImageView.getHeight();

    }

    /**
     * Must be called before gestures. The arrays list views whose own vertical or horizontal
     * scrolling takes priority over the frame's swipes.
     */
    public void setOperationView(OperationView operationView, View[] vertical_views, View[] horizontal_views) {
        mOperationView = operationView;
        verticalViews = vertical_views;
        horizontalViews = horizontal_views;
        containerLayoutParams = (FrameLayout.LayoutParams) mOperationView.getLayoutParams();
    }

    public interface SwipeListener {
        void onNext();

        void onPrevious();
    }

    /**
     * Instead of transforming the drawing, this animation writes the interpolated margin into the
     * overlay params on each frame, so the overlay's real layout position moves. It also makes the
     * overlay visible if it is not.
     */
    private class HorizontalSwipeAnimation extends Animation {

        public HorizontalSwipeAnimation() {
            super();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            containerLayoutParams.leftMargin = (int) (start + (dest - start) * interpolatedTime);
            containerLayoutParams.rightMargin = -containerLayoutParams.leftMargin;
            if (mOperationView.getVisibility() != View.VISIBLE)
                mOperationView.setVisibility(View.VISIBLE);
            mOperationView.setLayoutParams(containerLayoutParams);
            mOperationView.requestLayout();
        }
    }

    /**
     * Steps the preview image margins the same way, applying the params only to an image that is
     * currently VISIBLE.
     */
    private class VerticalSwipeAnimation extends Animation {

        public VerticalSwipeAnimation() {
            super();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            switchImageLayoutParams.topMargin = (int) (start + (dest - start) * interpolatedTime);
            switchImageLayoutParams.bottomMargin = -switchImageLayoutParams.topMargin;

            if (mPrevImageView.getVisibility() == View.VISIBLE) {
                mPrevImageView.setLayoutParams(switchImageLayoutParams);
            }
            if (mNextImageView.getVisibility() == View.VISIBLE) {
                mNextImageView.setLayoutParams(switchImageLayoutParams);
            }
        }
    }

    /**
     * Listener with no actions, so a horizontal slide leaves the overlay wherever the animation
     * ends.
     */
    private class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    private class VerticalAnimationListener implements Animation.AnimationListener {
        public boolean isNext;
        private boolean notifyListener;

        public VerticalAnimationListener(boolean next, boolean notify) {
            isNext = next;
            notifyListener = notify;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Both images are hidden at the end, so the next gesture starts with neither shown.
            mPrevImageView.setVisibility(INVISIBLE);
            mNextImageView.setVisibility(INVISIBLE);
            if (notifyListener) {
                if (isNext) {
                    onSlideNext();
                } else {
                    onSlidePrevious();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }
}
