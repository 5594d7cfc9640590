/*
 * Binds a phone-entry form to a PhoneRequest in both directions. setHandler stores the request and
 * marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings copies the phone into
 * inputEditText when either bit is set, and attaches the text watcher carrying callback only when
 * 0x2 is set. Edits in the field flow back through callback to handler.setPhone. bind checks the
 * "layout/fragment_forgot_password1_0" marker before constructing.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.message.request.PhoneRequest;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.databinding.InverseBindingListener;
import android.binding.ViewBinding;
import android.binding.adapters.TextViewBindingAdapter;

public class FragmentForgotPassword1Binding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Only btnResetPassword is found by id, at slot 2; slot 1, the input field, has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnResetPassword, 2);
    }
    // views
    public final TextView btnResetPassword;
    private final LinearLayout rootLayout;
    public final EditText inputEditText;
    // variables
    private PhoneRequest handler;
    // listeners
    private InverseBindingListener callback;
    /**
     * The value -1 sets both 0x1 and 0x2, so the first pass both fills the text and attaches the
     * watcher.
     */
    private long mDirtyFlags = -1;

    public FragmentForgotPassword1Binding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // inverse binding: writes the edited text back to handler.phone
        callback = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEditText);
                // localize variables for thread safety
                final PhoneRequest handler = FragmentForgotPassword1Binding.this.handler;
                if (handler != null) {
                    handler.setPhone(callbackArg_0);
                }
            }
        };
        // Three slots: the root at 0, inputEditText at 1 and btnResetPassword at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnResetPassword = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEditText = (EditText) bindings[1];
        // Both slots without an id entry, 0 and 1, have their tags cleared after mapping.
        this.inputEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 stands for a full rebind; because it also falls inside the 0x3 mask,
                // the text is refreshed along with the watcher.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public void setHandler(PhoneRequest handler) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.handler = handler;
        synchronized(this) {
            // OR keeps a pending 0x2, so setHandler right after construction still lets the
            // watcher be attached.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final PhoneRequest handler_1 = this.handler;
        // getPhone is called only when bit 0x1 or 0x2 is pending and the handler exists. For
        // example, flags of 0x1 with a null handler give null text.
        final String handlerPhone = (((dirtyFlags & 0x3L) != 0) && handler_1 != null) ? handler_1.getPhone() : null;

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, handlerPhone);
        }
        // After setHandler alone the flags are 0x1, so the text is updated but the watcher set up
        // earlier is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, callback);
        }
    }
    public static FragmentForgotPassword1Binding bind(View view, BindingComponent bindingComponent) {
        // There is no one-argument overload here, so a BindingComponent must always be supplied.
        if (!"layout/fragment_forgot_password1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgotPassword1Binding(bindingComponent, view);
    }
}
