package com.selbera.live.databinding;

import android.binding.d_2;
import android.binding.e_2;
import android.binding.j;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.view.tab_button.CustomTab;

import okeelive.com.R;

/**
 * View references for the layout tagged "layout/fragment_top_0". Slots follow sViewsWithIds, not
 * field names: tab04 is slot 1, ahead of tab00 to tab03 in slots 2 to 5.
 */
public class FragmentTopBinding extends j {

    private static final j.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    public final ImageView iconImageView;
    private final LinearLayout rootView;
    public final CustomTab tab00;
    public final CustomTab tab01;
    public final CustomTab tab02;
    public final CustomTab tab03;
    public final CustomTab tab04;
    public final CustomTab tab10;
    public final CustomTab tab11;
    public final CustomTab tab12;
    public final CustomTab tab13;
    public final TextView tvRank;
    /**
     * -1 until the constructor's h() writes 1. c() is true either way.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The R.id.tv_rank entry feeds field tvRank through slot 11. Changing any slot here means
        // changing the matching index in the constructor.
        sViewsWithIds.put(R.id.tab04, 1);
        sViewsWithIds.put(R.id.tab00, 2);
        sViewsWithIds.put(R.id.tab01, 3);
        sViewsWithIds.put(R.id.tab02, 4);
        sViewsWithIds.put(R.id.tab03, 5);
        sViewsWithIds.put(R.id.tab10, 6);
        sViewsWithIds.put(R.id.tab11, 7);
        sViewsWithIds.put(R.id.tab12, 8);
        sViewsWithIds.put(R.id.tab13, 9);
        sViewsWithIds.put(R.id.fragmentContainer, 10);
        sViewsWithIds.put(R.id.tv_rank, 11);
        sViewsWithIds.put(R.id.iconImageView, 12);
    }

    public FragmentTopBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = a(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        // 13 covers slots 0 to 12. The highest slot read is 12 (iconImageView).
        this.fragmentContainer = (FrameLayout) bindings[10];
        this.iconImageView = (ImageView) bindings[12];
        this.rootView = (LinearLayout) bindings[0];
        // Clearing the tag means bind() on this root a second time throws.
        this.rootView.setTag(null);
        this.tab00 = (CustomTab) bindings[2];
        this.tab01 = (CustomTab) bindings[3];
        this.tab02 = (CustomTab) bindings[4];
        this.tab03 = (CustomTab) bindings[5];
        this.tab04 = (CustomTab) bindings[1];
        this.tab10 = (CustomTab) bindings[6];
        this.tab11 = (CustomTab) bindings[7];
        this.tab12 = (CustomTab) bindings[8];
        this.tab13 = (CustomTab) bindings[9];
        this.tvRank = (TextView) bindings[11];
        a(view);
        h();
    }

    public static FragmentTopBinding bind(View view, d_2 bindingComponent) {
        // A null tag compares false without throwing, then reaches the RuntimeException.
        if ("layout/fragment_top_0".equals(view.getTag())) {
            return new FragmentTopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentTopBinding bind(View view) {
        return bind(view, e_2.a());
    }

    // marks the bindings dirty and schedules a rebind
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the lock is released, once the flag is set.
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
            // Resets to 0 under the shared lock, so c() is false until the next h().
            this.dirtyFlags = 0L;
        }
    }
}
