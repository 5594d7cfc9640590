package com.selbera.live.view.list_live_invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selbera.live.databinding.LiveInviteConfirmBinding;
import com.selbera.live.message.cs.live.LiveToRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.watch.BaseWatchActivity;
import com.selbera.live.view.BottomSheetBehaviorView;

import app.message.base.Packet;

import okeelive.com.R;

public class InviteConfirmView extends BottomSheetBehaviorView implements View.OnClickListener {

    private LiveInviteConfirmBinding mBinding;
    private boolean answer = false;

    public InviteConfirmView(Context context) {
        super(context);
    }

    public InviteConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no initialized connection the packet is dropped and nothing reports it.
     */
    private void sendMessage(Packet packet) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(packet);
        }
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    /**
     * This also runs after either button. Those paths set answer first, so only a sheet closed
     * without a button choice sends the extra action-2 request.
     */
    @Override
    public void hide() {
        super.hide();
        // Closing the sheet without answering counts as a refusal
        if (!answer) {
            LiveToRequest request = new LiveToRequest();
            request.setAction(2);
            sendMessage(request);
        }
    }

    @Override
    public void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = LiveInviteConfirmBinding.inflate(layoutInflater, this, true);
        mBinding.okButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        super.init(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // If permissions are missing, nothing is sent and the sheet stays open. answer
                // stays false, so closing it later still sends the refusal from hide().
                if (((BaseWatchActivity) getContext()).checkPermissions()) {
                    LiveToRequest request = new LiveToRequest();
                    request.setAction(1);
                    sendMessage(request);
                    // This must be set before hide(), or the overriding hide() would send a second
                    // request.
                    answer = true;
                    hide();
                }
                break;
            case R.id.btn_cancel:
                LiveToRequest request = new LiveToRequest();
                request.setAction(2);
                sendMessage(request);
                answer = true;
                hide();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The reset comes after super.show(), so each new showing starts unanswered.
        answer = false;
    }
}
