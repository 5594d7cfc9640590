/*
 * Binds the phone sign-up form to a TextItem in both directions. setSignUpInfo stores the item and
 * sets bit 0x1; invalidateAll sets bit 0x2. executeBindings copies four of the item's strings into
 * four EditTexts and, on a full invalidation, attaches watchers whose listeners write each field's
 * edits back through the matching setter. The remaining views, including a repeat-password field
 * and a verify button, are mapped by id and left to callers.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.databinding.InverseBindingListener;
import android.binding.ViewBinding;
import android.binding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.bean.TextItem;

import okeelive.com.R;

public class SignUpByPhoneBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the bound EditTexts, found by binding tag, so views with ids begin at
        // slot 5. Ten slots plus the root give the size 11.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.toolbar, 5);        sViewsWithIds.put(R.id.titleTextView, 6);        sViewsWithIds.put(R.id.phoneNumberTextView, 7);        sViewsWithIds.put(R.id.view_user_info, 8);        sViewsWithIds.put(R.id.verifyButton, 9);        sViewsWithIds.put(R.id.repeatPasswordEditText, 10);    }    private final LinearLayout rootLayout;
    public final EditText nameEditText;
    public final EditText phoneEditText;
    public final TextView phoneNumberTextView;
    public final EditText codeEditText;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final EditText passwordEditText;
    public final EditText repeatPasswordEditText;
    public final Button verifyButton;
    public final LinearLayout viewUserInfo;
    /**
     * Read by executeBindings and by all four listeners at the moment each runs, so replacing the
     * item redirects later edits to the new one.
     */
    private TextItem user;
    /**
     * Bit 0x1 means the item was replaced and bit 0x2 a full rebind; the initial -1 is narrowed to
     * 0x2 by the constructor.
     */
    private long dirtyFlags = -1;    public SignUpByPhoneBinding(BindingComponent bindingComponent, View root) {
        // Slots 1 to 4 go to name, password, phone and code; only these and the root have their
        // tags cleared. repeatPasswordEditText, slot 10, is neither read nor written by this
        // class.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);        this.rootLayout = (LinearLayout) bindings[0];        this.rootLayout.setTag(null);        this.nameEditText = (EditText) bindings[1];        this.nameEditText.setTag(null);        this.phoneEditText = (EditText) bindings[3];        this.phoneEditText.setTag(null);        this.phoneNumberTextView = (TextView) bindings[7];        this.codeEditText = (EditText) bindings[4];        this.codeEditText.setTag(null);        this.titleTextView = (TextView) bindings[6];        this.toolbar = (Toolbar) bindings[5];        this.passwordEditText = (EditText) bindings[2];        this.passwordEditText.setTag(null);        this.repeatPasswordEditText = (EditText) bindings[10];        this.verifyButton = (Button) bindings[9];        this.viewUserInfo = (LinearLayout) bindings[8];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards a pending 0x1, but the 0x3 mask in executeBindings also
                // matches 0x2, so the texts are still refreshed from the current item.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }    public void setSignUpInfo(TextItem user) {
        // Stored before the flag is raised so the rebind reads the new item. Right after
        // construction the flags are 0x2; this call makes them 0x3, and the next pass both sets
        // the texts and attaches the watchers.
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }    public static SignUpByPhoneBinding bind(View view, BindingComponent bindingComponent) {
        // Any root not tagged for the sign-up layout is refused with RuntimeException.
        if (!"layout/activity_sign_up_by_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignUpByPhoneBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userSubtitle = null;
        java.lang.String userTitle = null;
        java.lang.String userImageUrl = null;
        java.lang.String userDescription = null;
        // Read once into a local, so one pass uses a single item even if setSignUpInfo runs
        // meanwhile.
        com.selbera.live.bean.TextItem user = this.user;

        // With a null item the getters are skipped and the four null strings are still passed to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.subtitle
                userSubtitle = user.getSubtitle();
                // read user.title
                userTitle = user.getTitle();
                // read user.imageUrl
                userImageUrl = user.getImageUrl();
                // read user.description
                userDescription = user.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is title to name, description to phone, imageUrl to code and subtitle to
            // password; each listener writes back through the same property, so both directions
            // use one mapping.
            TextViewBindingAdapter.setText(this.nameEditText, userTitle);
            TextViewBindingAdapter.setText(this.phoneEditText, userDescription);
            TextViewBindingAdapter.setText(this.codeEditText, userImageUrl);
            TextViewBindingAdapter.setText(this.passwordEditText, userSubtitle);
        }
        // After setSignUpInfo alone the flags are 0x1, and 0x1 & 0x2 is 0, so watchers from an
        // earlier full pass stay in place and are not added again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
    }
    /**
     * On each change of nameEditText stores its text with setTitle on the item current at that
     * moment; edits made while no item is set are dropped.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.title
            //         is user.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.selbera.live.bean.TextItem user = SignUpByPhoneBinding.this.user;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * phoneEditText text goes to setDescription, the inverse of the description shown in it.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.description
            //         is user.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.selbera.live.bean.TextItem user = SignUpByPhoneBinding.this.user;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * codeEditText text goes to setImageUrl, the property it displays.
     */
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.imageUrl
            //         is user.setImageUrl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.selbera.live.bean.TextItem user = SignUpByPhoneBinding.this.user;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setImageUrl(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * passwordEditText text goes to setSubtitle; like the other three listeners it does nothing
     * when the item is null.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.subtitle
            //         is user.setSubtitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.selbera.live.bean.TextItem user = SignUpByPhoneBinding.this.user;


            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setSubtitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
