/*
 * Lets the signed-in user edit their display name, status text, sex and birthday, and opens a
 * dialog for editing the uuid; the edits go to the server in one request. onCreateView loads the
 * cached user from UserSession, wires the click handlers and fills the form through bindUserInfo.
 * A picked birthday goes straight into the shared updateMessage, while name, status and sex are
 * copied into it only when Save is pressed. Server replies arrive as event-bus messages on the
 * main thread. A successful reply for this user replaces userInfo, saves it back to UserSession
 * and rebinds the form.
 */
package com.selbera.live.ui.edit_profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.FragmentEditProfileBinding;
import com.selbera.live.message.cs.request.UpdateProfileRequest;
import com.selbera.live.message.event2.ProfileViewResponse;
import com.selbera.live.message.event2.UserDetailResponse;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.change_password.ChangePasswordActivity;
import com.selbera.live.ui.personal.DatePickerFragment;
import com.selbera.live.utils.AppPreferences;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.KeyboardUtils;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.ToastUtils;
import com.selbera.live.view.uuid.UuidEditDialog;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileFragment extends EventFragment {

    private FragmentEditProfileBinding binding;
    /**
     * Sex code last chosen, and the value Save sends: 1 checks the male button, 2 the female
     * button, and anything else the other button.
     */
    private int selectedSex;
    private DetailUserInfo userInfo;
    /**
     * Uuid edit dialog, created in onCreateView and shown when the uuid text is tapped; a
     * successful ProfileViewResponse dismisses it.
     */
    private UuidEditDialog progressDialog;
    /**
     * One request is reused across saves, so a birthday picked earlier stays in it and is sent
     * again with each later save.
     */
    private UpdateProfileRequest updateMessage = new UpdateProfileRequest();

    /**
     * Passes an empty argument bundle; the fragment takes its data from UserSession instead of
     * from arguments.
     */
    public static EditProfileFragment newInstance() {

        Bundle args = new Bundle();

        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets all three radio buttons by hand so exactly one is checked; e.g. setSex(2) checks only
     * female, and setSex(0) or setSex(5) fall to the default and check other.
     */
    private void setSex(int sex) {

        selectedSex = sex;
        switch (sex) {
            case 1:
                binding.maleRadioButton.setChecked(true);
                binding.femaleRadioButton.setChecked(false);
                binding.otherRadioButton.setChecked(false);
                break;
            case 2:
                binding.maleRadioButton.setChecked(false);
                binding.femaleRadioButton.setChecked(true);
                binding.otherRadioButton.setChecked(false);
                break;
            default:
                binding.maleRadioButton.setChecked(false);
                binding.femaleRadioButton.setChecked(false);
                binding.otherRadioButton.setChecked(true);
                break;
        }
    }

    /**
     * Copies userInfo into the views; it runs on creation and after each accepted server reply, so
     * it overwrites any unsaved typing in the name and status fields.
     */
    private void bindUserInfo() {
        // A birthday of zero or below means none is set, so a prompt is shown in place of a
        // formatted date.
        if (userInfo.getBirthday() <= 0) {
            binding.birthdayTextView.setText(getString(R.string.click_to_update_your_birthay));
        } else {
            binding.birthdayTextView.setText(FormatUtils.timeAgo(userInfo.getBirthday()));
        }
        binding.displayNameEditText.setText(userInfo.getName());
        binding.changeStatusEditText.setText(userInfo.getMind());
        // A value of 1 means the uuid was already changed: the edit row is hidden and the uuid
        // text stops reacting to taps. Any other value shows the row and opens the edit dialog on
        // tap.
        if (userInfo.getChangedUuid() == 1) {
            binding.vivuIdView.setVisibility(View.GONE);
            binding.uuidTextView.setOnClickListener(null);
            binding.uuidTextView.setEnabled(false);
        } else {
            binding.vivuIdView.setVisibility(View.VISIBLE);
            binding.uuidTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.showDialog(getActivity());
                }
            });
            binding.uuidTextView.setEnabled(true);
        }
        binding.uuidTextView.setText(userInfo.getUuid());
        // While free renames remain, the remaining count is shown; at zero the text shows the
        // rename price from the cached app config instead.
        if (userInfo.getCountFreeChangeName() > 0) {
            binding.feeChangeNameTextView.setText(
                    getContext().getString(R.string.change_name_remain,
                            userInfo.getCountFreeChangeName()));
        } else {
            binding.feeChangeNameTextView.setText(
                    getContext().getString(R.string.text_fee_change_name,
                            AppPreferences.getAppConfig(getContext()).getPriceChangeName()));
        }
        // setSex also resets selectedSex, so a rebind drops a sex that was picked but not saved.
        setSex(userInfo.getSex());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        binding = FragmentEditProfileBinding.bind(view);

        // userInfo must be loaded here, before the click handlers read it and before bindUserInfo
        // runs at the end of this method.
        userInfo = UserSession.loadUserInfo(getContext());
        progressDialog = new UuidEditDialog(getContext());
        binding.birthdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment
                        = DatePickerFragment.newInstance(userInfo.getBirthday());
                datePickerFragment.show(getFragmentManager(), "datePicker");
                // The chosen date only updates the request and the label; nothing is sent until
                // Save is pressed.
                datePickerFragment.setListener(new DatePickerFragment.OnDateChosenListener() {
                    @Override
                    public void onDateChosen(long date) {
                        updateMessage.setBirthday(date);
                        binding.birthdayTextView.setText(FormatUtils.timeAgo(date));
                    }
                });
            }
        });
        // Accounts of type 0 get the change-password button; for other types it is hidden.
        if (userInfo.getType() == 0) {
            binding.changePasswordButton.setVisibility(View.VISIBLE);
        } else {
            binding.changePasswordButton.setVisibility(View.GONE);
        }

        binding.maleRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(1);
            }
        });
        binding.femaleRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(2);
            }
        });
        binding.otherRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(0);
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an initialized connection nothing is sent and an error toast shows; the
                // typed values stay in the form.
                if (ConnectionManager.isInitialized()) {
                    updateMessage.setMind(binding.changeStatusEditText.getText().toString());
                    updateMessage.setName(binding.displayNameEditText.getText().toString());
                    updateMessage.setSex(selectedSex);
                    ConnectionManager.getInstance().sendMessage(updateMessage);
                } else {
                    ToastUtils.showErrorToast(getContext());
                }
            }
        });
        binding.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.start(getContext());
            }
        });

        bindUserInfo();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the fragment is destroyed, so it does not stay open after
        // the editor closes.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Status 0 counts as success: a dialog confirms it, and the returned info replaces the cached
     * user, which is saved and rebound. Any other status shows the server's message in a dialog.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailResponse msg) {

        if (msg.getStatus() == 0) {
            DialogUtils.showSuccessDialog(getContext());
            userInfo = msg.getDetailUserInfo();
            UserSession.saveUserInfo(getContext(), userInfo);
            bindUserInfo();
        } else {
            DialogUtils.showDialog(getContext(), msg.getMsg());
        }
    }

    /**
     * Replies without detail info, or for a different user id, are ignored. A matching one
     * refreshes the cache and form without showing any dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserProfileResponse msg) {

        if (msg.getDetailUserInfo() == null) return;
        if (userInfo.getUserId() == msg.getDetailUserInfo().getUserId()) {
            userInfo = msg.getDetailUserInfo();
            UserSession.saveUserInfo(getContext(), userInfo);
            bindUserInfo();
        }
    }

    /**
     * On status 0 the uuid dialog is closed whichever user the reply is for; the form is refreshed
     * only when the returned user id matches the current one. On failure the dialog stays open and
     * the message is toasted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileViewResponse msg) {
        if (msg.getStatus() == 0) {
            progressDialog.dismiss();
            if (userInfo.getUserId() == msg.getDetailUserInfo().getUserId()) {
                ToastUtils.showSuccessToast(getContext());
                userInfo = msg.getDetailUserInfo();
                UserSession.saveUserInfo(getContext(), userInfo);
                bindUserInfo();
            }
        } else {
            ToastUtils.showToast(getContext(), msg.getMsg());
        }
    }
}
