/*
 * Hosts a WebViewFragment inside a single-fragment activity. The activity is opened either with a
 * direct URL or with a URL type number that the fragment resolves from the server. Each start
 * method puts the title plus either the "url" or the "url_type" extra, and onCreate reads them
 * back before the content fragment is built. Activity results are handed on to that fragment so
 * its billing helper can see them.
 */
package com.selbera.live.ui.web_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

public class WebViewActivity extends SingleFragmentActivity {

    private String title;
    private String url;
    /**
     * This defaults to -1 when the extra is absent; the fragment requests a URL only for types 0
     * and above.
     */
    private int urlType;

    public static void startWithUrlType(Context context, String title, int urlType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url_type", urlType);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return this.title;
    }

    @Override
    public Fragment createContentFragment() {
        // url is null after startWithUrlType and urlType is -1 after startWithUrl, and the
        // fragment chooses its loading path from whichever one is set.
        return WebViewFragment.newInstance(url, urlType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment;
        if ((fragment = getContentFragment()) != null) {
            // The result is forwarded explicitly so the fragment's billing helper receives results
            // from the purchase flow it launched.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        this.urlType = getIntent().getIntExtra("url_type", -1);
        // The fields are filled before super.onCreate so they are already set if the superclass
        // calls getTitleText or createContentFragment during its own onCreate.
        super.onCreate(savedInstanceState);
    }
}
