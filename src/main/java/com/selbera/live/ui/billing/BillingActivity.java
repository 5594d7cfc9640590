/*
 * Runs one in-app purchase for the product id passed in the launching intent, then reports the
 * server's verdict and closes. onCreate shows a progress dialog and builds a BillingProcessor.
 * Once billing is initialized, the purchase flow starts. A completed purchase is consumed, and its
 * purchase data and signature are sent for verification. The ConfirmResponse, delivered on the
 * main thread through the event bus, ends the screen with its message. Billing errors other than
 * code 1 also end it through showMessageAndFinish.
 */
package com.selbera.live.ui.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selbera.live.activity.EventActivity;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selbera.live.message.cs.request.PurchaseVerifyRequest;
import com.selbera.live.message.event2.ConfirmResponse;
import com.selbera.live.view.TimeoutProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillingActivity extends EventActivity {
    private String productId;
    private static final String publicKey = null;
    private static final String developerPayload = null;

    private boolean purchasing = false;
    private BillingProcessor billingController;
    private TimeoutProgressDialog progressDialog;

    /**
     * Dismisses the progress dialog and shows a non-cancelable alert, so the activity finishes
     * only after the user taps Ok and the message stays readable until then.
     */
    private void showMessageAndFinish(String msg) {
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });

        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets first claim on activity results, because the purchase flow
        // returns through here; only results it does not take reach the default handling.
        if (!billingController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        productId = getIntent().getStringExtra("product_id");
        progressDialog = new TimeoutProgressDialog(this);
        progressDialog.show();

        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showMessageAndFinish("Billing Error Code: " + Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE + ". Please try again later!");
        }

        billingController = new BillingProcessor(this, publicKey, developerPayload,
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        // Error code 1 brings no alert and no finish, so the activity stays open
                        // behind its progress dialog.
                        if (errorCode != 1) {
                            showMessageAndFinish("onBillingError: "
                                    + Integer.toString(errorCode));
                        }
                    }

                    @Override
                    public void onProductPurchased(String productId,
                                            TransactionDetails details) {
                        // Consuming right away lets the same product be bought again. Checking the
                        // purchase data and signature is left to the server, whose reply arrives
                        // as a ConfirmResponse.
                        billingController.consumePurchase(productId);

                        PurchaseVerifyRequest verifyRequest = new PurchaseVerifyRequest();
                        verifyRequest.setPurchaseData(details.purchaseInfo.responseData);
                        verifyRequest.setSignatureData(details.purchaseInfo.signature);
                        sendMessage(verifyRequest);
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {

                    }

                    @Override
                    public void onBillingInitialized() {
                        // Purchasing starts here because the processor can only buy once it has
                        // been initialized.
                        purchasing = true;
                        billingController.purchase(BillingActivity.this, productId);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releasing unbinds the processor from the billing service; the null check covers a
        // destroy that comes before onCreate has assigned it.
        if (billingController != null) {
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
