/*
 * Binds the phone sign-in screen to a CSLogin in both directions. setLogin stores the object and
 * sets bit 0x1; invalidateAll sets bit 0x2. executeBindings copies the login's token and phone
 * into two EditTexts and, on a full invalidation, attaches text watchers whose listeners write
 * edited text back into the current login. The other views are found through the id table and only
 * exposed as typed fields.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.databinding.InverseBindingListener;
import android.binding.ViewBinding;
import android.binding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbera.live.message.request.CSLogin;

import okeelive.com.R;

public class SignInByPhoneBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two bound EditTexts take slots 1 and 2 with no id entry, so id views start at 3 and
        // mapBindings gets 10.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.toolbar, 3);        sViewsWithIds.put(R.id.rl_select_country, 4);        sViewsWithIds.put(R.id.tv_countrycode_input_hint, 5);        sViewsWithIds.put(R.id.iv_arrow, 6);        sViewsWithIds.put(R.id.tv_country_name, 7);        sViewsWithIds.put(R.id.tv_country_code, 8);        sViewsWithIds.put(R.id.view_user_info, 9);    }    public final ImageView arrowImage;
    private final LinearLayout rootLayout;
    public final EditText phoneEditText;
    public final EditText codeEditText;
    public final RelativeLayout countrySelectLayout;
    public final Toolbar toolbar;
    public final TextView countryCodeTextView;
    public final TextView countryNameTextView;
    public final TextView countryCodeHintTextView;
    public final LinearLayout userInfoLayout;
    /**
     * Shared by executeBindings and both listeners; each reads it when it runs, so replacing the
     * login redirects later edits.
     */
    private CSLogin login;
    /**
     * Bit 0x1 means the login changed; bit 0x2 means a full rebind.
     */
    private long dirtyFlags = -1;    public SignInByPhoneBinding(BindingComponent bindingComponent, View root) {
        // codeEditText is slot 1 and phoneEditText slot 2; their tags and the root's are cleared
        // once mapped.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);        this.arrowImage = (ImageView) bindings[6];        this.rootLayout = (LinearLayout) bindings[0];        this.rootLayout.setTag(null);        this.phoneEditText = (EditText) bindings[2];        this.phoneEditText.setTag(null);        this.codeEditText = (EditText) bindings[1];        this.codeEditText.setTag(null);        this.countrySelectLayout = (RelativeLayout) bindings[4];        this.toolbar = (Toolbar) bindings[3];        this.countryCodeTextView = (TextView) bindings[8];        this.countryNameTextView = (TextView) bindings[7];        this.countryCodeHintTextView = (TextView) bindings[5];        this.userInfoLayout = (LinearLayout) bindings[9];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, yet the 0x3 mask in executeBindings still
                // covers it, so the texts refresh and the watchers are attached.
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
    }    public void setLogin(CSLogin login) {
        // Stored before the flag is raised, so the rebind reads the new login. OR-ing keeps a
        // pending 0x2: construction leaves 0x2, this adds 0x1 to make 0x3, and the next pass both
        // sets the texts and attaches the watchers.
        this.login = login;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }    public static SignInByPhoneBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/activity_sign_in_by_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignInByPhoneBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String loginToken = null;
        java.lang.String loginPhone = null;
        CSLogin login = this.login;

        // With a null login the getters are skipped and both strings stay null, which are still
        // passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (login != null) {
                // read login.getToken()
                loginToken = login.getToken();
                // read login.getPhone()
                loginPhone = login.getPhone();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // phoneEditText shows the token and codeEditText the phone, the same pairing the
            // listeners write back through.
            TextViewBindingAdapter.setText(this.phoneEditText, loginToken);
            TextViewBindingAdapter.setText(this.codeEditText, loginPhone);
        }
        // Later setLogin calls alone leave 0x1, and 0x1 & 0x2 is 0, so watchers are attached once
        // per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeListener);
        }
    }
    /**
     * On each change reads phoneEditText's text and stores it with setToken on the login current
     * at that moment; with no login the edit is dropped.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.token
            //         is login.setToken((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEditText);
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login
            CSLogin login = SignInByPhoneBinding.this.login;


            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {

                login.setToken(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for codeEditText, storing its text with setPhone.
     */
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.phone
            //         is login.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEditText);
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login
            CSLogin login = SignInByPhoneBinding.this.login;


            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {

                login.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
