package com.selbera.live.ui.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selbera.live.activity.EventActivity;
import com.selbera.live.controller.prefs.BillingHelper;
import com.selbera.live.controller.prefs.PurchaseDetails;
import com.selbera.live.message.cs.request.PurchaseVerifyRequest;
import com.selbera.live.message.event2.ConfirmResponse;
import com.selbera.live.view.TimeoutProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs one purchase of the product named by the "product_id" extra, then sends the purchase to the
 * server for verification and shows its reply.
 */
public class BillingActivity extends EventActivity {
    private String productId;
    private static final String publicKey = null;
    private static final String developerPayload = null;

    private boolean purchasing = false;
    private BillingHelper billingController;
    private TimeoutProgressDialog progressDialog;

    /**
     * Dismisses the progress dialog shown in onCreate; pressing Ok finishes the activity.
     */
    private void showMessageAndFinish(String msg) {
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.b(msg)
                .a(false)
                .a("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });

        builder.b().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the result first; only results it does not handle reach super.
        if (!billingController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        productId = getIntent().getStringExtra("product_id");
        progressDialog = new TimeoutProgressDialog(this);
        // Stays visible until showMessageAndFinish dismisses it.
        progressDialog.show();

        if (!BillingHelper.isBillingAvailable(this)) {
        }

        billingController = new BillingHelper(this, publicKey, developerPayload,
                new BillingHelper.BillingListener() {
                    @Override
                    public void onError(int errorCode, Throwable error) {
                        // Error code 1 shows no message and leaves the activity open.
                        if (errorCode != 1) {
                            showMessageAndFinish("onBillingError: "
                                    + Integer.toString(errorCode));
                        }
                    }

                    @Override
                    public void onPurchased(String productId,
                                            PurchaseDetails details) {
                        // The purchase is consumed before the verification request is sent, using
                        // the purchase data and signature from details.
                        billingController.consumePurchase(productId);

                        PurchaseVerifyRequest verifyRequest = new PurchaseVerifyRequest();
                        verifyRequest.setPurchaseData(details.response.purchaseData);
                        verifyRequest.setSignatureData(details.response.signatureData);
                        sendMessage(verifyRequest);
                    }

                    @Override
                    public void onInitialized() {

                    }

                    @Override
                    public void onReadyToPurchase() {
                        purchasing = true;
                        // Launched only once the helper reports it is ready. productId is null
                        // when the intent has no "product_id" extra.
                        billingController.launchPurchase(BillingActivity.this, productId);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (billingController != null) {
            // Release the billing helper before the activity is torn down.
            billingController.release();
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmResponse response) {
        if (response.getStatus() == 0) {
            showMessageAndFinish(response.getMsg());
        } else {
            showMessageAndFinish(response.getMsg());
        }
    }
}
