package com.selbera.live.view.webview_popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selbera.live.databinding.ViewWebViewPopupBinding;
import com.selbera.live.message.cs.request.UrlTypeRequest;
import com.selbera.live.message.event2.UrlResponse;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.view.BottomSheetBehaviorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet with a WebView showing the point-ranking rules; the page address comes from the
 * server (UrlTypeRequest, answered by UrlResponse).
 */
public class WebViewPopupView extends BottomSheetBehaviorView {
    /** Url type of the point-ranking rules page. */
    public static final int URL_TYPE_POINT_RULES = 6;
    private ViewWebViewPopupBinding mBinding;

    public WebViewPopupView(Context context) {
        super(context);
    }

    public WebViewPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void init(Context context) {
        mBinding = ViewWebViewPopupBinding.inflate(LayoutInflater.from(context), this, true);
        super.init(context);
    }

    @Override
    public boolean subscribeEventBus() {
        return true;
    }

    @Override
    public void show() {
        super.show();
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(new UrlTypeRequest(URL_TYPE_POINT_RULES));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlResponse response) {
        mBinding.webView.loadUrl(response.getUrl());
    }
}
