/*
 * Shows a floating column of seven section letters centered on the section being picked in the
 * index bar, each slot fading more the further it is from the middle.
 */
package com.selbera.live.ui.country;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import okeelive.com.R;

public class IndexPreviewView extends LinearLayout {

    /**
     * One alpha per slot, from three sections above to three below the current one; its length
     * must match the id list in initView.
     */
    private float[] alphas = {0.25f, 0.5f, 0.75f, 1f, 0.75f, 0.5f, 0.25f};
    private TextView tvFloats[];
    Context mContext;

    public IndexPreviewView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public IndexPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public IndexPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {

        inflate(mContext, R.layout.listview_float_sections, this);

        int ids[] = {R.id.tv_float_m_3, R.id.tv_float_m_2, R.id.tv_float_m_1, R.id.tv_float, R.id.tv_float_p_1,
                R.id.tv_float_p_2, R.id.tv_float_p_3};

        tvFloats = new TextView[ids.length];

        for (int i = 0; i < tvFloats.length; i++) {
            tvFloats[i] = (TextView) findViewById(ids[i]);
            tvFloats[i].setAlpha(alphas[i]);
        }
    }

    public void setData(int sectionIndex, List<Integer> sectionPositions, List<CountryItem> items) {
        // Slot i+3 shows the section i steps away from sectionIndex, and slots past either end are
        // hidden but keep their space. Example: sectionIndex 1 with 5 sections hides the top two
        // slots and shows sections 0 to 4.
        for (int i = -3; i <= 3; i++) {

            if ((sectionIndex + i >= 0) && (sectionIndex + i < sectionPositions.size())) {
                tvFloats[i + 3].setVisibility(View.VISIBLE);
                tvFloats[i + 3].setText(items.get(sectionPositions.get(sectionIndex + i)).name);
            } else {
                tvFloats[i + 3].setVisibility(View.INVISIBLE);
            }
        }
    }
}
