/*
 * A rating bar that draws its own row of star bitmaps in place of the default rendering. Star
 * count, maximum, step, starting rating and the filled and empty drawables come from the
 * SquareRating styleable attributes, with defaults. On each draw every star is rendered from its
 * drawable to a bitmap, scaled to a square of width divided by star count, and placed left to
 * right, filled for each whole point of the rating.
 */
package com.selbera.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class SquareRatingView extends AppCompatRatingBar {

    private List<Integer> inActive = new ArrayList<Integer>();
    private List<Integer> Active = new ArrayList<Integer>();

    public SquareRatingView(Context context) {
        super(context);
        init(context,null);
    }

    public SquareRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SquareRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Before Lollipop the drawable is wrapped with DrawableCompat and mutated before drawing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable)).mutate();
        }

        // The bitmap is drawn at the drawable's intrinsic size and scaled later in onDraw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private void init(Context context,  AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SquareRating);

        // Attributes are read by index within the SquareRating styleable; the defaults are max 5,
        // 5 stars, step 0.5, rating 0 and the selected and unselected star drawables.
        int max = a.getInteger(0, 5);
        int NS = a.getInteger(1, 5);
        Float step = a.getFloat(4,0.5f);
        Float rating = a.getFloat(2,0f);
        int active = a.getResourceId(3, R.drawable.ic_star_selected);
        int inactive = a.getResourceId(5,R.drawable.ic_star_unselected);

        // One filled and one empty resource id per star, so onDraw can index both lists by star
        // position up to the star count read here.
        for (int i = 0; i < NS; i++) {
            Active.add(active);
            inActive.add(inactive);
        }

        this.setMax(max);
        this.setNumStars(NS);
        this.setStepSize(step);
        this.setRating(rating);

        a.recycle();

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        int NS = getNumStars();
        float rat = getRating();

        Paint p = new Paint();

        int width = this.getWidth();
        int height = this.getHeight();
        // Each star is a square whose side is width divided by star count, centred vertically by
        // y; e.g. 500 by 100 with 5 stars gives side 100 and y 0.
        int sz = width / NS;
        sz = sz + 0;
        int y = (height / 2) - (sz / 2);

        int max = height <= width ? width : height;
        int division = max / NS;

        // Centres the row using the gap between each step and the star size; for 500 by 100 with 5
        // stars, division is 100, so the left offset is (500 - 500 - 0) / 2 = 0 and stars start at
        // x 0, 100, 200, 300, 400.
        float middle = ((width - ((NS * sz) + ((NS - 1) * (division - sz)))) / 2);
        int spaceLeft = (int) middle;

        spaceLeft = spaceLeft + 0;
        for (int i = 0; i < NS; i++) {
            Bitmap bitmap;
            // Star i is filled only when i is less than the integer part of the rating; e.g.
            // rating 3.5 fills stars 0 to 2 and draws no half star.
            if (((int) rat) - 1 >= i) {
                bitmap = getBitmapFromVectorDrawable(getContext(), Active.get(i));
            } else {
                bitmap = getBitmapFromVectorDrawable(getContext(), inActive.get(i));
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, sz, sz, true);
            float x = (i * division) + spaceLeft;
            canvas.drawBitmap(scaled, x, y, p);
            canvas.save();
        }
    }
}
