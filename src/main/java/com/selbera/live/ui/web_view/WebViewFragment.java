/*
 * Shows a web page in a WebView and lets that page drive in-app purchases and SMS composing. The
 * URL comes from the arguments, or, when only a type is given, from a UrlResponse that follows a
 * UrlTypeRequest; type 1 pages get the user's coin balance appended. A ProductResponse calls
 * purchase, which creates the BillingProcessor on first use and holds the SKU until billing
 * initialises. A completed purchase is consumed and sent for verification, and the server's
 * ConfirmResponse is shown in a dialog. Server responses arrive through EventBus subscriptions on
 * the main thread.
 */
package com.selbera.live.ui.web_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.FragmentWebViewBinding;
import com.selbera.live.message.cs.request.PurchaseVerifyRequest;
import com.selbera.live.message.cs.request.UrlTypeRequest;
import com.selbera.live.message.event2.ConfirmResponse;
import com.selbera.live.message.event2.ProductResponse;
import com.selbera.live.message.event2.UrlResponse;
import com.selbera.live.view.ToastUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends EventFragment {

    private static final String billingKey = null;
    private static final String billingSecret = null;
    private FragmentWebViewBinding binding;
    private BillingProcessor billingHelper;
    private boolean billingReady;
    /**
     * billingStarted becomes true once the helper exists, and billingReady becomes true after
     * onBillingInitialized. pendingSku holds a SKU asked for before billing was ready. purchasing
     * blocks a second purchase until a billing callback clears it.
     */
    private boolean billingStarted = false;
    private String currentSku;
    private String pendingSku;
    private boolean purchasing = false;
    private String url;
    /**
     * loadedHost is written by loadPageWithBalance and currentHost by the WebViewClient, while
     * JsBridge methods run on the WebView's JavaScript bridge thread; volatile makes the latest
     * writes visible there.
     */
    private volatile String loadedHost;
    private volatile String currentHost;

    private int urlType;

    public static WebViewFragment newInstance(String url, int type) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("url_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startPurchase(String sku) {
        // While a purchase is in flight, a new request only shows a toast and the SKU is dropped,
        // not queued.
        if (purchasing) {
            ToastUtils.showToastResource(getContext(), R.string.purchasing);
        } else {
            purchasing = true;
            billingHelper.purchase(getActivity(), sku);
        }
    }

    private void showErrorDialog(String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void loadPageWithBalance(String url) {
        String finalUrl = url;

        if (urlType == 1) {
            // The balance is appended with "&", so the URL is expected to already carry a query
            // string: a URL ending "?id=7" with 250 coins becomes "?id=7&balance=250".
            finalUrl = url + "&balance=" + UserSession.loadUserInfo(getContext()).getCoin();
        }

        // The host is recorded before loading so JsBridge can compare against it. A null URL
        // leaves loadedHost null, which makes sendSMS return early.
        loadedHost = finalUrl != null ? Uri.parse(finalUrl).getHost() : null;
        binding.webview.loadUrl(finalUrl);
    }

    public void purchase(String sku) {
        currentSku = sku;
        ToastUtils.showToastResource(getContext(), R.string.purchasing);
        // Without the billing service the user is told on each tap; the helper is created either way.
        if (!BillingProcessor.isIabServiceAvailable(getContext())) {
            showErrorDialog("Billing Error Code: " + Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE + ". Please try again later!");
        }
        // With a ready helper the purchase starts at once; with a helper still initialising the
        // SKU replaces any earlier pending one, so only the latest request runs. On the first call
        // the helper is created and onBillingInitialized starts the pending SKU.
        if (this.billingStarted) {
            if (billingReady) {
                startPurchase(sku);
            } else {
                pendingSku = sku;
            }
        } else {
            this.billingStarted = true;
            pendingSku = sku;
            billingHelper = new BillingProcessor(getContext(), billingKey, billingSecret, new BillingProcessor.IBillingHandler() {
                @Override
                public void onPurchaseHistoryRestored() {
                }

                @Override
                public void onBillingError(int code, Throwable error) {
                    purchasing = false;
                    showErrorDialog("Billing Error Code: " + Integer.toString(code) + ". Please try again later!");
                    // On code 7 the last requested SKU is consumed so the same product can be
                    // bought again later.
                    if (code == 7)
                        billingHelper.consumePurchase(currentSku);
                }

                @Override
                public void onProductPurchased(String sku, TransactionDetails details) {
                    purchasing = false;
                    // The purchase is consumed before the verification request is sent, which
                    // makes the SKU purchasable again regardless of the server's answer.
                    billingHelper.consumePurchase(sku);

                    PurchaseVerifyRequest request = new PurchaseVerifyRequest();
                    request.setPurchaseData(details.purchaseInfo.responseData);
                    request.setSignatureData(details.purchaseInfo.signature);
                    sendMessage(request);
                }

                @Override
                public void onBillingInitialized() {
                    billingReady = true;
                    purchasing = false;
                    if (pendingSku != null) {
                        // startPurchase runs before pendingSku is cleared, and it sets purchasing
                        // to true, so a purchase call that arrives next is refused instead of
                        // queued.
                        startPurchase(pendingSku);
                        pendingSku = null;
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the result first; it goes to the superclass only when there is
        // no helper yet or the helper does not claim the request code.
        if (this.billingHelper == null || !this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            urlType = getArguments().getInt("url_type");
        }

        pendingSku = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        binding = FragmentWebViewBinding.bind(rootView);
        // JavaScript must be enabled for the page to call the "app" bridge added below.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        // One dialog instance is built up front and reused for every load error; it is shown again
        // with the newest description each time.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

        binding.progressBar.setIndeterminate(true);

        binding.webview.addJavascriptInterface(new JsBridge(getContext()), "app");

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs for every page start, including redirects and link clicks, so
                // currentHost always names the host of the page now loading.
                currentHost = url != null ? Uri.parse(url).getHost() : null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("RoundedImageView", "Finished loading URL: " + url);
                // The indeterminate progress bar is hidden after the first finished load and is
                // never shown again by this code.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any exception from showing the toast or the dialog is swallowed, so a load error
                // never crashes the fragment.
                try {
                    Toast.makeText(getContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage(description);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("RoundedImageView", "Processing webview url click...");
                // Every link is loaded in this same WebView, and returning true tells the WebView
                // the app has handled it; onPageStarted then updates currentHost.
                view.loadUrl(url);
                return true;
            }
        });

        // With no URL and a type of 0 or above, the page stays blank until the UrlResponse handler
        // loads the URL sent back by the server; a type of -1 loads nothing.
        if (url != null) {
            loadPageWithBalance(url);
        } else {
            if (this.urlType >= 0)
                sendMessage(new UrlTypeRequest(this.urlType));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The helper exists only after the first purchase call, so it is released only in that
        // case.
        if (billingHelper != null) {
            billingHelper.release();
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmResponse response) {
        // Both status values show the server's message in the same dialog; the status only decides
        // which branch runs.
        if (response.getStatus() == 0) {
            showErrorDialog(response.getMsg());
        } else {
            showErrorDialog(response.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductResponse response) {
        purchase(response.getProductId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlResponse response) {
        loadPageWithBalance(response.getUrl());
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void sendSMS(String number, String text) {
            String expected = loadedHost;
            String actual = currentHost;
            // The compose screen opens only when both hosts are known and equal ignoring case;
            // after navigating to another domain the call returns silently. ACTION_SENDTO with an
            // smsto URI opens the messaging app with the number and body filled in, and the user
            // sends the message from there.
            if (expected == null || actual == null || !expected.equalsIgnoreCase(actual)) {
                return;
            }
            Uri uri = Uri.parse("smsto:" + number);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", text);
            startActivity(it);
        }
    }
}
