/*
 * Full-screen tutorial overlay that moves through up to four page views, one step per tap, and
 * hides itself at the end. init inflates the pages and shows the overlay only while AppPreferences
 * still reports a first watch. Every click calls next, which swaps which page view is visible,
 * advances mCurrentTutorialPage and then notifies the optional listener. The last step clears the
 * first-watch preference, so later instances start hidden. setIsWatch chooses between the full
 * four-page path and a shortcut from page 1 to page 4.
 */
package com.selbera.live.view.tutorial_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selbera.live.databinding.ViewTutorialBinding;
import com.selbera.live.utils.AppPreferences;

public class TutorialView extends LinearLayout {
    private ViewTutorialBinding mBinding;
    /**
     * Starting page; next hides the view for the current page before it shows the following one.
     */
    private TutorialPage mCurrentTutorialPage = TutorialPage.TUTORIAL_1;
    /**
     * True takes pages 1→2→3→4, false jumps from page 1 straight to page 4. It is read on each
     * next call, so it must be set before the first tap to take effect.
     */
    private boolean mIsWatch = true;
    private OnPageChangeListener onPageChange;

    public TutorialView(Context context) {
        super(context);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mBinding = ViewTutorialBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        if (AppPreferences.isFirstWatch(getContext())) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    public void next() {
        switch (mCurrentTutorialPage) {
            case TUTORIAL_1:
                if (mIsWatch) {
                    mBinding.tutorial1View.setVisibility(GONE);
                    mBinding.tutorial2View.setVisibility(VISIBLE);
                    mCurrentTutorialPage = TutorialPage.TUTORIAL_2;
                } else {
                    // Broadcasting skips straight to the last page
                    mBinding.tutorial1View.setVisibility(GONE);
                    mBinding.tutorial4View.setVisibility(VISIBLE);
                    mCurrentTutorialPage = TutorialPage.TUTORIAL_4;
                }
                break;
            case TUTORIAL_2:
                mBinding.tutorial2View.setVisibility(GONE);
                mBinding.tutorial3View.setVisibility(VISIBLE);
                mCurrentTutorialPage = TutorialPage.TUTORIAL_3;
                break;
            case TUTORIAL_3:
                mBinding.tutorial3View.setVisibility(GONE);
                mBinding.tutorial4View.setVisibility(VISIBLE);
                mCurrentTutorialPage = TutorialPage.TUTORIAL_4;
                break;
            case TUTORIAL_4:
                // The overlay is hidden and the preference is flipped, so every TutorialView
                // created later starts GONE.
                setVisibility(GONE);
                mCurrentTutorialPage = TutorialPage.TUTORIAL_NONE;
                AppPreferences.setFirstWatch(getContext(), false);
                break;
            // TUTORIAL_NONE changes nothing, but any further next call still notifies the listener
            // with TUTORIAL_NONE.
            default:
                break;
        }
        // Fires after the state change, so the listener sees the new page, e.g. TUTORIAL_4 after
        // the tap that leaves page 3.
        if (onPageChange != null) {
            onPageChange.onPageChanged(mCurrentTutorialPage);
        }
    }


    public void setIsWatch(boolean mIsWatch) {
        this.mIsWatch = mIsWatch;
    }

    public void setOnPageChange(OnPageChangeListener onPageChange) {
        this.onPageChange = onPageChange;
    }

    public interface OnPageChangeListener {
        void onPageChanged(TutorialPage tutorialPage);
    }
}
