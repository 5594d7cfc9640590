/*
 * Image view that fills its whole canvas with one solid color before drawing its image, so
 * transparent or uncovered areas show that color and not what lies behind the view.
 */
package com.selbera.live.ui.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import okeelive.com.R;

public class FillBackgroundImage extends AppCompatImageView {

    private Paint mPaint;
    private int fillColor = Color.WHITE;

    public FillBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        init(context, attrs);
    }

    public FillBackgroundImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        init(context, attrs);
    }

    public FillBackgroundImage(Context context) {
        super(context);
        mPaint = new Paint();
        init(context, null);
    }

    /**
     * The color comes from index 0 of the FillBackgroundImage styleable, white when it is unset or
     * when no attributes are given; the TypedArray is recycled even if reading it fails.
     */
    private void init(Context context, AttributeSet attrs) {

        if (attrs == null) {
            fillColor = Color.WHITE;
        } else {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FillBackgroundImage, 0, 0);

            try {
                fillColor = a.getColor(0, Color.WHITE);
            } finally {
                a.recycle();
            }
        }
        mPaint.setColor(fillColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn before super.onDraw so that the image lands on top of it.
        canvas.drawPaint(mPaint);
        super.onDraw(canvas);
    }
}
