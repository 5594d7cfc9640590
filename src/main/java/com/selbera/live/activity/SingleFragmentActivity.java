package com.selbera.live.activity;

import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v7.widget.Toolbar;

import com.selbera.live.databinding.ActivityBackButtonBinding;
import com.selbera.live.utils.FragmentUtils;

import okeelive.com.R;

/**
 * Activity with a back-button toolbar hosting a single content fragment.
 */
public abstract class SingleFragmentActivity extends EventActivity {
    /**
     * Null until onCreate; calling setTitle before that throws NullPointerException.
     */
    private ActivityBackButtonBinding binding;
    private  i contentFragment;

    public abstract String getTitleText();
    /**
     * Called on every onCreate; its result goes to FragmentUtils.addFragment for contentFrame.
     */
    public abstract i createContentFragment();
    public void setTitle(String title) {
        binding.titleTextView.setText(title);
    }

    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        android.support.v7.app.a_2 actionBar = g();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
            actionBar.a(R.drawable.ic_back_dark);
            actionBar.a("");
        }
    }

    public i getContentFragment() {
        return contentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setupToolbar and the title text, which read views from this layout.
        binding = (ActivityBackButtonBinding) android.binding.BindingUtil.bindActivity(this, R.layout.activity_back_button);
        setupToolbar();

        binding.titleTextView.setText(getTitleText());
        contentFragment = createContentFragment();
        FragmentUtils.addFragment(e(), contentFragment, R.id.contentFrame);
    }

}
