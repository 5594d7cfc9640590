package com.selbera.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class ItemThreeGameBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * No child is looked up by id, so only slot 0 is filled.
     */
    private static final SparseIntArray viewsWithIds = null;
    
    private long dirtyFlags = -1L;
    public final RecyclerView recyclerView;

    public ItemThreeGameBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // A size of 1 covers only bindings[0]. If that view is not a RecyclerView, the cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(component, view, 1, 
            includes, viewsWithIds);
        this.recyclerView = ((RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static ItemThreeGameBinding bind(View view, android.binding.BindingComponent component) {
        if (!"layout/item_three_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemThreeGameBinding(component, view);
    }
    public static ItemThreeGameBinding bind(View view) {
        return bind(view, android.binding.BindingUtil.getDefaultComponent());
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Reading and zeroing happen in one locked step. A invalidateAll() racing with this call is
        // either cleared here or seen afterwards by hasPendingBindings().
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
