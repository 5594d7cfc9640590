/*
 * Draws a vertical strip of section letters beside the list and turns touches on it into section
 * jumps. setData must run first, because it stores the shared row and section lists, takes the
 * list view as the IndexBarFilter callback, and prepares the paint and colors. A touch height maps
 * to a section slot, which onDraw highlights and which goes to filterList. A true return from
 * onTouchEvent tells the list view to show the preview.
 */
package com.selbera.live.ui.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import okeelive.com.R;

public class IndexBarView extends View {

    Context mContext;
    float mIndexbarMargin;
    /**
     * True from a down inside the bar until the next up; while set, letters use the pressed color.
     */
    boolean mIsIndexing = false;
    Paint mIndexPaint;
    private Drawable activeDrawable;
    public ArrayList<Integer> mListSections;
    ArrayList<CountryItem> mListItems;
    /**
     * -1 means no section is highlighted.
     */
    int mCurrentSectionPosition = -1;
    IndexBarFilter mIndexBarFilter;

    private int activeColor;
    private int normalColor;
    private int pressColor;

    public IndexBarView(Context context) {
        super(context);
        mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Horizontally only the left edge is checked, so any x from the bar's left edge onward counts.
     * Coordinates are in the list view's space, where the bar is laid out.
     */
    boolean contains(float x, float y) {
        // Determine if the point is in index bar region
        return (x >= this.getLeft()) && (y >= this.getTop()) && (y <= this.getTop() + this.getMeasuredHeight());
    }

    float mSideIndexY;

    void filterListItem(float y) {
        // Filter the list by selected letter
        mSideIndexY = y;

        // The height minus the top and bottom margins is split into one equal slot per section.
        // Example: top 0, margin 10, height 520 and 5 sections give 100 px slots, so y=260 maps to
        // 250/100, slot 2. The int cast truncates toward zero, so a touch just above the first
        // slot also gives 0.
        mCurrentSectionPosition = (int) ((mSideIndexY - this.getTop() - mIndexbarMargin) / ((this.getMeasuredHeight() - 2 * mIndexbarMargin) / mListSections.size()));
        if (mCurrentSectionPosition >= 0 && mCurrentSectionPosition < mListSections.size()) {
            int sectionIndex = mListSections.get(mCurrentSectionPosition);
            // The header row's name is the section letter passed on with the selection.
            String text = mListItems.get(sectionIndex).name;

            mIndexBarFilter.filterList(mSideIndexY, mCurrentSectionPosition, text, mListItems, mListSections);
        }
    }

    public String getSectionText(int strIndex) {
        return mListItems.get(strIndex).name;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Letters are drawn only when there are at least two sections.
        if (mListSections != null && mListSections.size() > 1) {
            mIndexPaint.setColor(mIsIndexing ? pressColor : normalColor);

            float sectionHeight = (this.getMeasuredHeight() - (mIndexbarMargin * 2)) / mListSections.size();
            float textWidth = this.getWidth();
            // The baseline offset uses the bar's width, which centers each glyph vertically inside
            // a square as wide as the bar, the same square as the highlight.
            float textMiddle = (textWidth - (mIndexPaint.descent() + mIndexPaint.ascent())) / 2;

            for (int i = 0; i < mListSections.size(); i++) {
                String text = getSectionText(mListSections.get(i));
                float xPos = (this.getMeasuredWidth() - mIndexPaint.measureText(text)) / 2;

                if (i == mCurrentSectionPosition) {
                    // draw highlight background
                    text = getSectionText(mListSections.get(i));

                    // The highlight is a square as wide as the bar, placed at the top of the slot.
                    activeDrawable.setBounds(0, (int) (mIndexbarMargin + i * sectionHeight), (int) textWidth, (int) (mIndexbarMargin + i * sectionHeight + textWidth));
                    activeDrawable.draw(canvas);

                    // draw highlight text
                    mIndexPaint.setColor(activeColor);
                    canvas.drawText(text, xPos, mIndexbarMargin + i * sectionHeight + textMiddle, mIndexPaint);
                    // Restores the normal or pressed color for the remaining letters.
                    mIndexPaint.setColor(mIsIndexing ? pressColor : normalColor);
                } else {
                    canvas.drawText(getSectionText(mListSections.get(i)), xPos, mIndexbarMargin + i * sectionHeight + textMiddle, mIndexPaint);
                }
            }
        }

        super.onDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If down event occurs inside index bar region, start indexing
                if (contains(event.getX(), event.getY())) {
                    mIsIndexing = true;
                    // Determine which item is selected from index
                    filterListItem(event.getY());
                    return true;

                } else {
                    // A down outside the bar clears the highlight and returns false, so the list
                    // handles the gesture itself.
                    mCurrentSectionPosition = -1;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (mIsIndexing) {
                    // Determine which item is selected from index
                    filterListItem(event.getY());
                    return true;
                }
                break;
            // Up ends indexing and returns false, which lets the list view hide the preview.
            case MotionEvent.ACTION_UP:
                if (mIsIndexing) {
                    mIsIndexing = false;
                    mCurrentSectionPosition = -1;
                }
                break;

        }
        return false;
    }

    public void setData(PinnedHeaderListView listView, ArrayList<CountryItem> listItems, ArrayList<Integer> listSections) {
        this.mListItems = listItems;
        this.mListSections = listSections;
        this.mIndexBarFilter = listView;

        // Resources are read here, not in the constructors, so this must run before the first draw
        // or touch.
        mIndexbarMargin = mContext.getResources().getDimension(R.dimen.index_bar_view_margin_top_bottom);

        // prepare paint for section text
        mIndexPaint = new Paint();
        normalColor = mContext.getResources().getColor(R.color.index_bar_color);
        pressColor = mContext.getResources().getColor(R.color.index_bar_color_press);
        activeColor = mContext.getResources().getColor(R.color.color_white);

        mIndexPaint.setColor(normalColor);
        mIndexPaint.setAntiAlias(true);
        mIndexPaint.setTextSize(mContext.getResources().getDimension(R.dimen.index_bar_view_text_size));

        // prepare highlight background
        activeDrawable = mContext.getResources().getDrawable(R.drawable.shape_float_alpha_bg);
    }
}
