/*
 * Activity that inflates a back-button layout through data binding, fills a title view from
 * getTitleText and shows one fragment in contentFrame. On a fresh start it creates and adds the
 * fragment; after recreation it takes the fragment the FragmentManager restored, so the fragment
 * is not added twice. EventBus registration and sendMessage come from EventActivity.
 */
package com.selbera.live.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.selbera.live.databinding.ActivityBackButtonBinding;
import com.selbera.live.utils.FragmentUtils;

import okeelive.com.R;

/**
 * Activity with a back-button toolbar hosting a single content fragment.
 */
public abstract class SingleFragmentActivity extends EventActivity {
    private ActivityBackButtonBinding binding;
    /**
     * Set in onCreate, either from createContentFragment or from the restored FragmentManager
     * state.
     */
    private  Fragment contentFragment;

    public abstract String getTitleText();
    /**
     * Called in onCreate when there is no saved state; its result goes to FragmentUtils.addFragment for contentFrame.
     */
    public abstract Fragment createContentFragment();
    /**
     * Only usable after onCreate has set binding.
     */
    public void setTitle(String title) {
        binding.titleTextView.setText(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Blanks the action bar title because the title is shown in titleTextView instead.
     */
    @Override
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_dark);
            actionBar.setTitle("");
        }
    }

    public Fragment getContentFragment() {
        return contentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityBackButtonBinding) android.binding.BindingUtil.bindActivity(this, R.layout.activity_back_button);
        // Runs after binding so the toolbar view already exists.
        setupToolbar();

        binding.titleTextView.setText(getTitleText());
        if (savedInstanceState == null) {
            contentFragment = createContentFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), contentFragment, R.id.contentFrame);
        } else {
            contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        }
    }

}
