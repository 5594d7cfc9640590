/*
 * Holds the eight views of the join-room effect layout: a FrameLayout root, two SimpleDraweeView
 * images, a detail LinearLayout, an avatar with its frame, and name and text views. inflate() has
 * BindingUtil inflate R.layout.join_room_effect and casts the result to this class. bind() takes
 * an already inflated view whose tag matches and calls the constructor. The constructor reads each
 * view from its mapBindings slot and marks the binding dirty, and executeBindings() only resets
 * that flag.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selbera.live.ui.shop.AvatarFrame;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class JoinRoomEffectBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * Slots 1 to 7 go to the seven child ids; slot 0 is the root and has no entry here.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.circle, 1);
        viewsWithIds.put(R.id.effect, 2);
        viewsWithIds.put(R.id.detail, 3);
        viewsWithIds.put(R.id.avatar, 4);
        viewsWithIds.put(R.id.avatar_frame, 5);
        viewsWithIds.put(R.id.name, 6);
        viewsWithIds.put(R.id.text, 7);
    }
    private long dirtyFlags = -1L;
    public final CircleImageView avatar;
    public final AvatarFrame avatarFrame;
    public final SimpleDraweeView circle;
    public final LinearLayout detail;
    public final SimpleDraweeView effect;
    private final FrameLayout rootLayout;
    public final TextView name;
    public final TextView text;

    public JoinRoomEffectBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // The constructor reads up to bindings[7], so the array must have at least 8 entries: the
        // root slot plus the seven mapped ids.
        final Object[] bindings = mapBindings(component, view, 8, 
            includes, viewsWithIds);
        this.avatar = ((CircleImageView) bindings[4]);
        this.avatarFrame = ((AvatarFrame) bindings[5]);
        this.circle = ((SimpleDraweeView) bindings[1]);
        this.detail = ((LinearLayout) bindings[3]);
        this.effect = ((SimpleDraweeView) bindings[2]);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.name = ((TextView) bindings[6]);
        this.text = ((TextView) bindings[7]);
        setRootTag(view);
        invalidateAll();
    }
    public static JoinRoomEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the component from android.binding.BindingUtil.getDefaultComponent(). Use the four-argument form to supply a
        // different one.
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static JoinRoomEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        // The cast holds only if BindingUtil returns an instance of this class for
        // R.layout.join_room_effect; any other type throws ClassCastException.
        return (JoinRoomEffectBinding)android.binding.BindingUtil.inflate(inflater, R.layout.join_room_effect, root, attachToRoot, bindingComponent);
    }
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static JoinRoomEffectBinding bind(View view, android.binding.BindingComponent component) {
        // A null or different tag throws a RuntimeException whose message includes the tag that
        // was found.
        if (!"layout/join_room_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JoinRoomEffectBinding(component, view);
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites whatever bits were set, including the initial -1, with 1;
            // hasPendingBindings() only tests for zero versus non-zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
