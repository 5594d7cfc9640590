/*
 * Opens a single search-result screen whose title and content depend on an integer search action
 * passed in the intent. onCreate reads the action before the base class builds the screen, then
 * the title and a SearchResultFragment are derived from it.
 */
package com.selbera.live.ui.search_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

import okeelive.com.R;

public class SearchResultActivity extends SingleFragmentActivity {

    /**
     * Action codes used by callers: 1 nearby, 2 contacts, 3 Facebook.
     */
    public static void start(Context context, int action) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra("search_action", action);
        context.startActivity(starter);
    }

    /**
     * Defaults to 0 when the extra is missing, which gives the fallback title below.
     */
    private int searchAction;

    @Override
    public String getTitleText() {
        // For example, action 2 gives the contacts title. Any value outside 1 to 3, including 0,
        // gives the app-name string.
        switch (searchAction) {
            case 1:
                return getString(R.string.search_nearly);
            case 2:
                return getString(R.string.search_via_contacts);
            case 3:
                return getString(R.string.search_via_facebook);
            default:
                return getString(R.string.selbera);
        }
    }

    @Override
    public Fragment createContentFragment() {
        // Null search text, since these searches are driven by location, phones or a token rather
        // than typed text.
        return SearchResultFragment.newInstance(searchAction, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the title and content fragment
        searchAction = (getIntent().getIntExtra("search_action", 0));
        super.onCreate(savedInstanceState);
    }
}
