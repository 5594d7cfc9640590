/*
 * Collects a feedback title and body, sends them to the server as a FeedbackRequest, and reports
 * the outcome. A click on the send button checks both fields, sends the request and shows a
 * progress dialog. The matching RefreshResponse arrives through EventBus on the main thread,
 * dismisses the dialog, and then either clears the form or shows the server's message.
 */
package com.selbera.live.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.view.popup.TooltipPopup;
import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentFeedbackBinding;
import com.selbera.live.message.cs.request.FeedbackRequest;
import com.selbera.live.message.event2.RefreshResponse;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackFragment extends EventFragment {
    private FragmentFeedbackBinding binding;
    private TimeoutProgressDialog loadingDialog;


    public static FeedbackFragment newInstance() {

        Bundle args = new Bundle();

        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        binding = FragmentFeedbackBinding.bind(view);
        // Created once per view so that the click handler and the response handler share the same
        // dialog instance.
        loadingDialog = new TimeoutProgressDialog(getContext());
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is checked before the content, so when both are empty only the title
                // gets the tooltip and nothing is sent.
                if (TextUtils.isEmpty(binding.titleEditText.getText().toString())) {
                    TooltipPopup.show(getContext(), binding.titleEditText, getString(R.string.please_enter_title));
                } else if (TextUtils.isEmpty(binding.contentEditText.getText().toString())) {
                    TooltipPopup.show(getContext(), binding.contentEditText, getString(R.string.please_enter_content));
                } else {
                    FeedbackRequest request = new FeedbackRequest();
                    request.setTitle(binding.titleEditText.getText().toString());
                    request.setContent(binding.contentEditText.getText().toString());
                    sendMessage(request);
                    loadingDialog.show();
                }
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshResponse response) {
        // Dismissed before the status check so that the dialog closes on failure as well as on
        // success.
        loadingDialog.dismiss();
        // Status 0 counts as success. The fields are cleared only then, so a failed send keeps the
        // typed text for another try.
        if (response.getStatus() == 0) {
            ToastUtils.showSuccessToast(getContext());
            binding.titleEditText.getText().clear();
            binding.contentEditText.getText().clear();
        } else {
            ToastUtils.showToast(getContext(), response.getMsg());
        }
    }
}
