package com.selbera.live.databinding;

import android.binding.d_2;
import android.binding.e_2;
import android.binding.j;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import okeelive.com.R;

/**
 * View references for the layout tagged "layout/fragment_web_view_0": the private LinearLayout
 * root at slot 0, progressBar at 1 and webview at 2.
 */
public class FragmentWebViewBinding extends j {

    private static final j.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ProgressBar progressBar;
    private final LinearLayout rootView;
    public final WebView webview;
    /**
     * Starts at -1, then becomes 1 through the constructor's h().
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.webview, 2);
    }

    public FragmentWebViewBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        // The count 3 covers slots 0 to 2. A third listed view needs it raised to 4.
        this.rootView = (LinearLayout) bindings[0];
        // A second bind() on this root throws, since its tag is now cleared.
        this.rootView.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.webview = (WebView) bindings[2];
        a(view);
        h();
    }

    public static FragmentWebViewBinding bind(View view, d_2 bindingComponent) {
        // Any other tag, or none at all, leads to the exception below.
        if ("layout/fragment_web_view_0".equals(view.getTag())) {
            return new FragmentWebViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentWebViewBinding bind(View view) {
        return bind(view, e_2.a());
    }

    // marks the bindings dirty and schedules a rebind
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets to 0 under the lock h() and c() use.
            this.dirtyFlags = 0L;
        }
    }
}
