/*
 * Binds a three-field form layout to a TextItem in both directions. setData and invalidateAll set
 * bits in a dirty mask and request a rebind. executeBindings then copies the item's description,
 * image URL and subtitle into the email, password and confirm fields, and after a full invalidate
 * it installs watchers that copy each field's edits back into those same TextItem properties. The
 * mask is swapped out under the object's lock, so a change arriving during a rebind is kept for
 * the next pass.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.databinding.InverseBindingListener;
import android.binding.ViewBinding;
import android.binding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selbera.live.bean.TextItem;

import okeelive.com.R;

public class ForgotPasswordBinding extends ViewBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Gives the reset button slot 4 in the array mapBindings returns.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.btnResetPassword, 4);
    }
    public final Button resetPasswordButton;
    private final LinearLayout rootLayout;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    private TextItem data;

    /**
     * Copies the email field's text into the item's description; edits made while no item is set
     * are dropped.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inId = TextViewBindingAdapter.getTextString(emailInput);
            TextItem textItem = data;
            if (textItem != null) {
                textItem.setDescription(inId);
            }

        }
    };

    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inId = TextViewBindingAdapter.getTextString(passwordInput);
            TextItem textItem = data;
            if (textItem != null) {
                textItem.setImageUrl(inId);
            }

        }
    };

    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inId = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            TextItem textItem = data;
            if (textItem != null) {
                textItem.setSubtitle(inId);
            }

        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    private long dirtyFlags = -1;

    public ForgotPasswordBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root layout, 1 confirm field, 2 email, 3 password, 4 button.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.resetPasswordButton = (Button) mapBindings[4];
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.emailInput = (EditText) mapBindings[2];
        this.emailInput.setTag(null);
        this.passwordInput = (EditText) mapBindings[3];
        this.passwordInput.setTag(null);
        this.confirmPasswordInput = (EditText) mapBindings[1];
        this.confirmPasswordInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ForgotPasswordBinding bind(View views, BindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's, so a different layout cannot be bound
        // by mistake.
        if (!"layout/fragment_forgot_password2_0".equals(views.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + views.getTag());
        }
        return new ForgotPasswordBinding(bindingComponent, views);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask under the lock means flags set during this pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TextItem data = this.data;
        String dataUserName = null;
        String dataPassword = null;
        String dataConfirmPassword = null;
        // 0x3 covers both a new item (0x1) and a full invalidate (0x2); e.g. setData right after
        // construction gives 0x3, while a later setData alone gives 0x1, which reapplies the text
        // only.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item, all three fields are given null text.
            if (data != null) {
                dataUserName = data.getDescription();
                dataPassword = data.getImageUrl();
                dataConfirmPassword = data.getSubtitle();
            }
        }
        if ((0x3L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, dataUserName);
            TextViewBindingAdapter.setText(this.passwordInput, dataPassword);
            TextViewBindingAdapter.setText(this.confirmPasswordInput, dataConfirmPassword);
        }
        // flag 0x2 is set by invalidateAll(); the text watchers are installed only then
        if ((0x2L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,confirmPasswordWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still rebinds the
            // text, because executeBindings tests 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The item is stored before the flag is raised, so the requested rebind reads the new one.
     */
    public void setData(TextItem data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

}
