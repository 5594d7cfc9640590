/*
 * Holds four buttons in a LinearLayout root as typed fields. The id table places button1 to
 * button4 at slots 1 to 4, mapBindings fills five slots with the root at 0, and the constructor
 * then invalidates so a rebind is requested. executeBindings has no expressions to evaluate and
 * only clears the dirty flag under the lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import okeelive.com.R;

public class TestBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each button's slot equals its number, so a fifth button would take slot 5 and raise the
        // mapBindings count to 6.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.button1, 1);        sViewsWithIds.put(R.id.button2, 2);        sViewsWithIds.put(R.id.button3, 3);        sViewsWithIds.put(R.id.button4, 4);    }    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;    public TestBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);        this.button1 = (Button) bindings[1];        this.button2 = (Button) bindings[2];        this.button3 = (Button) bindings[3];        this.button4 = (Button) bindings[4];        this.rootLayout = (LinearLayout) bindings[0];        this.rootLayout.setTag(null);        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, since invalidateAll
            // leaves 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }    public static TestBinding bind(View view, BindingComponent bindingComponent) {
        // Rejects any root not tagged for the test layout with a RuntimeException carrying the tag
        // found.
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with the one in invalidateAll, so a flag set after this clear stays set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
