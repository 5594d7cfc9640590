/*
 * Collects the old, new and repeated password, checks them on the client, sends a token change
 * request to the server and then handles the reply. The save button's listener runs the checks in
 * a fixed order. It shows a tooltip on the first field that fails, and only when every check
 * passes does it send the request while a timeout progress dialog is shown. The reply arrives on
 * the main thread as a MiscEmptyMessage from the event bus. On success, the stored login record is
 * updated so that its token is the new password.
 */
package com.selbera.live.ui.change_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.view.popup.TooltipPopup;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.FragmentChangePasswordBinding;
import com.selbera.live.message.misc.MiscEmptyMessage;
import com.selbera.live.message.cs.token.TokenChangeRequest;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.TextValidator;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordFragment extends EventFragment {
    private FragmentChangePasswordBinding binding;
    private TimeoutProgressDialog loadingDialog;

    /**
     * The arguments bundle is empty because the fragment needs no parameters.
     */
    public static ChangePasswordFragment newInstance() {

        Bundle args = new Bundle();

        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        binding = FragmentChangePasswordBinding.bind(view);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure, so only one tooltip appears at a time. The
                // order is: old password empty, then new password under 6 characters (a
                // 5-character entry is rejected here), then TextValidator rejection, then a repeat
                // that differs from the new password.
                if (TextUtils.isEmpty(binding.oldPasswordEditText.getText().toString())) {
                    TooltipPopup.show(getContext(), binding.oldPasswordEditText, getString(R.string.please_enter_old_password));
                } else if (binding.newPasswordEditText.getText().toString() == null
                        || binding.newPasswordEditText.getText().toString().length() < 6) {
                    TooltipPopup.show(getContext(), binding.newPasswordEditText, getString(R.string.password_more_character));
                } else if (!TextValidator.isValid(binding.newPasswordEditText.getText().toString())) {
                    TooltipPopup.show(getContext(), binding.newPasswordEditText, getString(R.string.invalid_password));
                }
                else if (binding.repeatPasswordEditText.getText().toString() == null || !binding.repeatPasswordEditText.getText().toString().equals(binding.newPasswordEditText.getText().toString())) {
                    TooltipPopup.show(getContext(), binding.repeatPasswordEditText, getString(R.string.repeat_password_incorrect));
                } else {
                    // Without an initialized connection, nothing is sent and no message is shown,
                    // so the tap has no visible effect.
                    if (ConnectionManager.isInitialized()) {
                        loadingDialog.show();
                        TokenChangeRequest tokenChangeRequest = new TokenChangeRequest();
                        tokenChangeRequest.setOldToken(binding.oldPasswordEditText.getText().toString());
                        tokenChangeRequest.setNewToken(binding.newPasswordEditText.getText().toString());
                        sendMessage(tokenChangeRequest);
                    }
                }
            }
        });
        // The dialog is created before the view is returned, so it already exists by the time the
        // save button can be tapped.
        loadingDialog = new TimeoutProgressDialog(getContext());
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MiscEmptyMessage miscEmptyMessage) {
        loadingDialog.dismiss();
        if (miscEmptyMessage.getStatus() == 0) {
            CSLogin csLogin = UserSession.loadCsLogin(getContext());
            csLogin.setToken(binding.newPasswordEditText.getText().toString());
            UserSession.saveCsLogin(getContext(), csLogin);

            ToastUtils.showSuccessToast(getContext());
        } else {
            ToastUtils.showToast(getContext(), miscEmptyMessage.getMsg());
        }
    }
}
