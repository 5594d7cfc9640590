/*
 * Binds the view_send_chat layout's root and its two id-mapped views, an EditText and an
 * ImageView, to fields by slot number, with the same dirty-flag cycle as the other bindings but no
 * bound expressions.
 */
package com.selbera.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SendChatBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(okeelive.com.R.id.contentTextView, 1);
        sViewsWithIds.put(okeelive.com.R.id.sendChatButton, 2);
    }
    // views
    public final EditText contentTextView;
    /**
     * Private, unlike the root fields of the other bindings, so code outside this class cannot
     * reach the root through this field.
     */
    private final LinearLayout rootLayout;
    public final ImageView sendChatButton;
    // runtime
    private long pendingFlags = -1;
    
    public SendChatBinding(android.binding.BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, contentTextView at 1 and sendChatButton at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentTextView = (android.widget.EditText) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the slot-0 tag that bind tests before constructing.
        this.rootLayout.setTag(null);
        this.sendChatButton = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Resets pendingFlags to 0 under the lock; with no bound expressions there is nothing
        // further to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        // The rebind request is made after the lock is released.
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

    public static SendChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static SendChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (SendChatBinding)android.binding.BindingUtil.inflate(inflater, okeelive.com.R.layout.view_send_chat, root, attachToRoot, bindingComponent);
    }
    public static SendChatBinding bind(View view, android.binding.BindingComponent bindingComponent) {
        // Throws unless the tag equals the view_send_chat marker; a null tag fails as well.
        if (!"layout/view_send_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendChatBinding(bindingComponent, view);
    }
}
