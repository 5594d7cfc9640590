/*
 * Gives typed access to the views of the layout tagged item_game: two square images, a plain
 * image, game-name and table-count text, and the root layout. The constructor casts six
 * mapBindings slots into fields using the id table and clears the root's tag. Both bind overloads
 * check the tag before constructing. The dirty flag is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, all under the object's lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.view.SquareImageView;

import okeelive.com.R;

public class GameItemBinding extends ViewBinding {
    
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 for the child views; slot 0 is the root without an entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView gameNameTextView;
    public final SquareImageView imageView;
    public final ImageView imageView2;
    /**
     * -1 marks a binding as pending from creation; the constructor's invalidateAll then sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TextView numTableTextView;
    public final SquareImageView selectedImageView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedImageView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.gameNameTextView, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.numTableTextView, 5);
    }
    
    public GameItemBinding(final BindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Size 6 covers slots 0 to 5. Slots 1 and 2 must be SquareImageViews and slot 4 an
        // ImageView, matching the casts below.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 6, GameItemBinding.sIncludes, GameItemBinding.sViewsWithIds);
        this.gameNameTextView = (TextView)mapBindings[3];
        this.imageView = (SquareImageView)mapBindings[2];
        this.imageView2 = (ImageView)mapBindings[4];
        (this.rootLayout = (RelativeLayout)mapBindings[0]).setTag(null);
        this.numTableTextView = (TextView)mapBindings[5];
        this.selectedImageView = (SquareImageView)mapBindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static GameItemBinding bind(final View view) {
        // Supplies BindingUtil's default component and reuses the two-argument tag check.
        return bind(view, BindingUtil.getDefaultComponent());
    }
    
    public static GameItemBinding bind(final View view, final BindingComponent bindingComponent) {
        // Throws for any other tag, including null, since equals on the literal returns false for
        // null.
        if (!"layout/item_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copies and clears the flag under the lock without touching any view, so
            // hasPendingBindings then returns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag with 1 and requests a rebind once the lock is released.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
