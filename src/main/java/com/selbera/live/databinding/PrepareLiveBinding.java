/*
 * Binds the view_prepare_live layout to typed fields: its root plus eleven id-mapped views.
 * sViewsWithIds gives each id a slot, mapBindings fills a 12-element array, and the constructor
 * casts each slot into a field. The layout binds no expressions, so the pendingFlags cycle through
 * invalidateAll, executeBindings and hasPendingBindings only tracks whether a rebind is
 * outstanding.
 */
package com.selbera.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbera.live.ui.shop.AvatarFrame;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class PrepareLiveBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_close takes slot 1 and ll_input slot 2; the constructor stores them as closeButton
        // and inputLayout.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.ll_input, 2);
        sViewsWithIds.put(R.id.avatarImageView, 3);
        sViewsWithIds.put(R.id.avatar_frame, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        // tagTextView (slot 6) and titleTextView (slot 5) are cast to EditText despite their
        // names, so the layout must declare them as EditText or a subclass.
        sViewsWithIds.put(R.id.tagTextView, 6);
        sViewsWithIds.put(R.id.startButton, 7);
        sViewsWithIds.put(R.id.shareFacebookView, 8);
        sViewsWithIds.put(R.id.shareFacebookCheckBox, 9);
        sViewsWithIds.put(R.id.shareLocationView, 10);
        sViewsWithIds.put(R.id.shareLocationCheckBox, 11);
    }
    // views
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final ImageView closeButton;
    /**
     * The layout root, filled from slot 0; it has no id entry in the table.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout inputLayout;
    public final CheckBox shareFacebookCheckBox;
    public final LinearLayout shareFacebookView;
    public final CheckBox shareLocationCheckBox;
    public final LinearLayout shareLocationView;
    public final Button startButton;
    public final EditText tagTextView;
    public final EditText titleTextView;
    // runtime
    private long pendingFlags = -1;
    
    public PrepareLiveBinding(android.binding.BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is the highest slot, 11, plus one for the root in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatarFrame = (com.selbera.live.ui.shop.AvatarFrame) bindings[4];
        this.avatarImageView = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that bind checks, so the check must come before construction.
        this.rootLayout.setTag(null);
        this.inputLayout = (android.widget.LinearLayout) bindings[2];
        this.shareFacebookCheckBox = (android.widget.CheckBox) bindings[9];
        this.shareFacebookView = (android.widget.LinearLayout) bindings[8];
        this.shareLocationCheckBox = (android.widget.CheckBox) bindings[11];
        this.shareLocationView = (android.widget.LinearLayout) bindings[10];
        this.startButton = (android.widget.Button) bindings[7];
        this.tagTextView = (android.widget.EditText) bindings[6];
        this.titleTextView = (android.widget.EditText) bindings[5];
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind once every field is assigned.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Swaps the flags to zero under the lock; no expressions exist, so nothing else is applied
        // to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it marks everything dirty.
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

    public static PrepareLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static PrepareLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        // Inflates view_prepare_live and casts the returned binding, which throws
        // ClassCastException if that layout yields another binding type.
        return (PrepareLiveBinding)android.binding.BindingUtil.inflate(inflater, R.layout.view_prepare_live, root, attachToRoot, bindingComponent);
    }
    public static PrepareLiveBinding bind(View view, android.binding.BindingComponent bindingComponent) {
        // Rejects any view whose tag differs from the view_prepare_live marker, a null tag
        // included.
        if (!"layout/view_prepare_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PrepareLiveBinding(bindingComponent, view);
    }
}
