/*
 * Shows a text bubble beside an anchor view with an arrow pointing at it. The constructor inflates
 * the bubble layout and hands it to BasePopup as content. showAt sets the text, builds the window,
 * measures the bubble, picks an x that keeps it on screen and a side of the anchor with more room,
 * then aligns the matching arrow with the anchor's center before showing the window at absolute
 * screen coordinates.
 */
package com.garvador.view.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.view.R;

public class TooltipPopup extends BasePopup implements PopupWindow.OnDismissListener {
    private View rootView;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private TextView messageView;
    private DismissCallback dismissCallback;
    private boolean dismissed;
    /**
     * Bubble width measured on the first showAt and reused for later calls on the same instance;
     * zero means not yet measured.
     */
    private int cachedWidth = 0;
    private LayoutInflater inflater;

    private int edgeMargin;
    private int offsetX;

    public interface DismissCallback {
        public void onTooltipDismissed();
    }

    /**
     * Shows the arrow chosen by ref and sets its left margin so its center falls at value,
     * measured from the bubble's left edge; the other arrow goes INVISIBLE and keeps its space.
     * Both use arrowUp's measured width. Example: value 150 with a 20-pixel arrow gives a left
     * margin of 140.
     */
    private void positionArrow(int ref, int value) {
        View showArrow = (ref == R.id.arrow_up) ? arrowUp : arrowDown;
        View hideArrow = (ref == R.id.arrow_up) ? arrowDown : arrowUp;
        final int arrowWidth = arrowUp.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param =
                (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
        param.leftMargin = value - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    private void computeArrowLeft(int screenWidth, int requestCenterX, boolean onTop) {
        final int arrowWidth = arrowUp.getMeasuredWidth();
        int arrowLeft = requestCenterX - arrowWidth / 2;
    }

    public TooltipPopup(Context context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateLayout(R.layout.popup);
        edgeMargin = 5;
        offsetX = 0;
    }

    /**
     * Builds a fresh tooltip for each call, so nothing from a previous tooltip is reused.
     */
    public static void show(Context context, View anchor, String text) {
        TooltipPopup tooltip = new TooltipPopup(context);
        tooltip.showAt(anchor, text);
    }

    /**
     * Replaces the root view and the arrow and message lookups, and passes the root to
     * setContentView, which build requires.
     */
    public void inflateLayout(final int layout) {
        rootView = (ViewGroup) inflater.inflate(layout, null);
        arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
        messageView = (TextView) rootView.findViewById(R.id.messageTextView);
        final ViewGroup.LayoutParams l = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(l);
        setContentView(rootView);
    }

    public void showAt(View anchoredToObj, String message) {
        messageView.setText(message);
        build();
        dismissed = false;
        int[] location = new int[2];
        anchoredToObj.getLocationOnScreen(location);
        Rect frame = new Rect(location[0], location[1],
                location[0] + anchoredToObj.getWidth(), location[1] + anchoredToObj.getHeight());
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int y, windowHeight, popupHeight;
        // get measured height of popup bubble for calculations
        popupHeight = rootView.getMeasuredHeight();
        if (cachedWidth == 0) {
            cachedWidth = rootView.getMeasuredWidth();
        }
        int x, windowWidth, popupWidth;
        popupWidth = cachedWidth;
        windowWidth = windowManager.getDefaultDisplay().getWidth();
        windowHeight = windowManager.getDefaultDisplay().getHeight();
        final boolean onTop;

        int pointerximg = 0;

        // Example on a 1080-pixel screen: a 100-wide anchor at left 900 with a 300-wide bubble
        // would overflow, so x = 900 - (300 - 100) = 700 and the pointer sits at 950 - 700 = 250.
        if ((frame.left + popupWidth) > windowWidth) {
            x = frame.left - (popupWidth - anchoredToObj.getWidth());
            if (x < 0) {
                x = 0;
            }
            pointerximg = frame.centerX() - x;
        } else {
            // Example: a 400-wide anchor at left 100 with a 300-wide bubble centers it, x = 300 -
            // 150 = 150 and pointer 150; an anchor no wider than the bubble aligns the bubble's
            // left edge with it.
            if (anchoredToObj.getWidth() > popupWidth) {
                x = frame.centerX() - popupWidth / 2;
            } else {
                x = frame.left;
            }
            pointerximg = frame.centerX() - x;
        }
        // Determine onTop/below
        if (frame.top > windowHeight - frame.bottom) {
            onTop = true;
        } else {
            onTop = false;
        }
        if (onTop) {
            // When the bubble is taller than the space above, it is placed 15 pixels from the top.
            if (popupHeight > frame.top) {
                y = 15;
            } else {
                y = frame.top - popupHeight;
            }
        } else {
            y = frame.bottom;
        }
        // The downward arrow is used when the bubble sits above the anchor, the upward one when it
        // sits below.
        positionArrow(onTop ? R.id.arrow_down : R.id.arrow_up, pointerximg);
        computeArrowLeft(windowWidth, frame.centerX(), onTop);
        popupWindow.showAtLocation(anchoredToObj, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onDismiss() {
        // The callback runs only when one is set and dismissed is still false, which showAt resets
        // before each display.
        if (!dismissed && dismissCallback != null) {
            dismissCallback.onTooltipDismissed();
        }
    }
}
