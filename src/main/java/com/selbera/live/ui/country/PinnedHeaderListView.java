package com.selbera.live.ui.country;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import okeelive.com.R;

/**
 * A customized listview for handling pinned header and index bar view
 */
public class PinnedHeaderListView extends ListView implements IndexBarFilter {

    Context mContext;
    PinnedHeaderAdapter mAdapter;

    // Pinned header view
    View mHeaderView;
    boolean mHeaderVisibility = false;
    int mHeaderViewWidth;
    int mHeaderViewHeight;

    // Index bar view
    View mIndexBarView;
    boolean mIndexBarVisibility = true;
    int mIndexBarViewWidth;
    int mIndexBarViewHeight;
    int mIndexBarViewMargin;
    float mIndexBarY;

    // Preview text view
    private IndexPreviewView mPreviewTextView;

    public PinnedHeaderListView(Context context) {
        super(context);
        mContext = context;
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Show or remove preview text view
     */
    private void setPreviewTextVisibility(Boolean visible) {
        if (mPreviewTextView != null) {
            if (visible) {
                mPreviewTextView.setVisibility(View.VISIBLE);
            } else {
                mPreviewTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the index bar. The preview view must be set first. Selecting the header row's
     * index scrolls that section to the top.
     */
    @Override
    public void filterList(float touchY, int pos, String strText, ArrayList<CountryItem> listItems, ArrayList<Integer> section) {
        mIndexBarY = touchY;
        // update the preview text view around the selected section
        mPreviewTextView.setData(pos, section, listItems);
        // filter listview by scrolling to position of selected section
        this.setSelection(section.get(pos));
    }


    /**
     * Calculate position and draw header view
     *
     * @param listPos
     */
    public void configureHeaderView(int listPos) {
        if (mHeaderView != null) {
            // Requires the adapter to be set whenever a header view exists. The row type of the
            // first visible position decides whether the header is hidden, fixed at the top, or
            // being pushed up.
            switch (mAdapter.getRowType(listPos)) {
                case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                    mHeaderVisibility = false;
                    break;
                case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                    // Adjust top of header view if the header view is not yet aligned to the top of the list
                    if (mHeaderView.getTop() != 0) {
                        mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                    }
                    mAdapter.bindView(mHeaderView, listPos);
                    mHeaderVisibility = true;
                    break;
                case PinnedHeaderAdapter.LISTVIEW_SCROLLING:
                    // Get first visible view so we can animate the header
                    View firstView = getChildAt(0);

                    int bottom = firstView.getBottom();
                    int headerHeight = mHeaderView.getHeight();
                    int top = 0;

                    // Move header up as the first visible row scrolls out
                    if (bottom < headerHeight) {
                        // For example, a 40 px header with a first row bottom of 25 gives top -15,
                        // so the next section pushes the old header out.
                        top = bottom - headerHeight;
                    }

                    // Re-layout header
                    if (mHeaderView.getTop() != top) {
                        mHeaderView.layout(0, top, mHeaderViewWidth, mHeaderViewHeight + top);
                    }

                    mAdapter.bindView(mHeaderView, listPos);
                    mHeaderVisibility = true;
                    break;
            }
        }
    }

    /**
     * Handle drawing the header and index bar view
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header and bar are drawn after the rows so they cover them.
        super.dispatchDraw(canvas);
        if (mHeaderView != null) {
            if (mHeaderVisibility) {
                drawChild(canvas, mHeaderView, getDrawingTime());
            }
        }

        if (mIndexBarView != null) {
            if (mIndexBarVisibility) {
                drawChild(canvas, mIndexBarView, getDrawingTime());
            }
        }
    }

    /**
     * Layout pinned header and index bar view
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            // The header is reset to the top, then shifted for whatever row is first.
            configureHeaderView(getFirstVisiblePosition());
        }

        if (mIndexBarView != null && mIndexBarVisibility) {
            // The bar sits on the right edge, inset by the margin on the right, top and bottom.
            mIndexBarView.layout(this.getMeasuredWidth() - mIndexBarViewMargin - mIndexBarViewWidth, mIndexBarViewMargin,
                    this.getMeasuredWidth() - mIndexBarViewMargin, this.getMeasuredHeight() - mIndexBarViewMargin);
        }
    }

    /**
     * Measure pinned header and index bar view
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
        // A hidden bar is not measured, and its last sizes are kept.
        if (mIndexBarView != null && mIndexBarVisibility) {
            measureChild(mIndexBarView, widthMeasureSpec, heightMeasureSpec);
            mIndexBarViewWidth = mIndexBarView.getMeasuredWidth();
            mIndexBarViewHeight = mIndexBarView.getMeasuredHeight();
        }
    }

    /**
     * Dispatch touch event, show preview for index bar view
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the index bar try to handle this event first
        if (mIndexBarView != null && ((IndexBarView) mIndexBarView).onTouchEvent(ev)) {
            setPreviewTextVisibility(true);
            return true;
        } else {
            // A release the bar did not consume hides the preview.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                setPreviewTextVisibility(false);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a CountryAdapter is accepted. Any other adapter type fails this cast.
        mAdapter = (CountryAdapter) adapter;
        super.setAdapter(adapter);
    }

    public void setIndexBarView(View indexBarView) {
        // The margin is read when the bar is attached, for use in layout.
        mIndexBarViewMargin = (int) mContext.getResources().getDimension(R.dimen.index_bar_view_margin);
        mIndexBarView = indexBarView;
    }

    /**
     * Only the flag changes here. Measure, layout and draw all read it.
     */
    public void setIndexBarVisibility(Boolean visible) {
        if (visible) {
            mIndexBarVisibility = true;
        } else {
            mIndexBarVisibility = false;
        }
    }

    public void setPinnedHeaderView(View v) {
        mHeaderView = v;

        // Disable vertical fading header edge
        if (mHeaderView != null) {
            // Without this, the pinned header would be faded at the top edge.
            setFadingEdgeLength(0);
        }
    }

    public void setPreviewView(IndexPreviewView previewView) {
        mPreviewTextView = previewView;
    }
}
