/*
 * Binds the view_send_gift layout to typed fields: a CoordinatorLayout root in slot 0 and ten
 * id-mapped views in slots 1 to 10, filled through mapBindings and cast in the constructor. The
 * pendingFlags cycle only records whether a rebind is pending, because the layout binds no
 * expressions.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.view.WrapContentViewPager;

import io.github.kshitij_jain.indicatorview.IndicatorView;

import okeelive.com.R;

public class SendGiftBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1; the constructor reads it into bottomSheet.
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        // indicator_view takes slot 4, read into indicatorView.
        sViewsWithIds.put(R.id.indicator_view, 4);
        sViewsWithIds.put(R.id.numCoinTextView, 5);
        sViewsWithIds.put(R.id.numDiamondTextView, 6);
        sViewsWithIds.put(R.id.paymentButton, 7);
        sViewsWithIds.put(R.id.selectNumGiftView, 8);
        sViewsWithIds.put(R.id.numGiftTextView, 9);
        sViewsWithIds.put(R.id.sendGiftButton, 10);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final LinearLayout bottomSheet;
    public final IndicatorView indicatorView;
    public final TextView numCoinTextView;
    public final TextView numDiamondTextView;
    public final TextView numGiftTextView;
    public final ImageView paymentButton;
    public final LinearLayout selectNumGiftView;
    /**
     * Cast to TextView, not ImageView, so the view under the sendGiftButton id must be a TextView
     * or a subclass.
     */
    public final TextView sendGiftButton;
    public final TabLayout tabLayout;
    /**
     * Slot 3, cast to WrapContentViewPager, which the layout must declare under the viewPager id.
     */
    public final WrapContentViewPager viewPager;
    // runtime
    private long pendingFlags = -1;
    
    public SendGiftBinding(android.binding.BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: ten ids plus the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root tag; bind checks it before this constructor is reached.
        this.rootLayout.setTag(null);
        this.bottomSheet = (android.widget.LinearLayout) bindings[1];
        this.indicatorView = (io.github.kshitij_jain.indicatorview.IndicatorView) bindings[4];
        this.numCoinTextView = (android.widget.TextView) bindings[5];
        this.numDiamondTextView = (android.widget.TextView) bindings[6];
        this.numGiftTextView = (android.widget.TextView) bindings[9];
        this.paymentButton = (android.widget.ImageView) bindings[7];
        this.selectNumGiftView = (android.widget.LinearLayout) bindings[8];
        this.sendGiftButton = (android.widget.TextView) bindings[10];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.viewPager = (com.garvador.view.WrapContentViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags atomically with respect to invalidateAll; no view is
            // updated afterwards.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit; hasPendingBindings then reports true until the next
                // executeBindings.
                pendingFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SendGiftBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static SendGiftBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        // Inflates view_send_gift and casts the returned binding to this type.
        return (SendGiftBinding)android.binding.BindingUtil.inflate(inflater, R.layout.view_send_gift, root, attachToRoot, bindingComponent);
    }
    public static SendGiftBinding bind(View view, android.binding.BindingComponent bindingComponent) {
        // A mismatched or null tag throws RuntimeException, and the offending tag appears in the
        // message.
        if (!"layout/view_send_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendGiftBinding(bindingComponent, view);
    }
}
