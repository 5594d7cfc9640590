/*
 * Opens a single-fragment screen that lists users. start packs an action code, a title and a user
 * id into the launching Intent, and onCreate reads them back into fields. The base class then
 * takes the title from getTitleText and the content from createContentFragment, which builds a
 * FriendListFragment from those fields.
 */
package com.selbera.live.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selbera.live.activity.SingleFragmentActivity;

public class FriendActivity extends SingleFragmentActivity {

    private String title;
    private int actionType;
    private int userId;

    /**
     * The extra keys here must match the ones read in onCreate. The action value becomes the list
     * type that the fragment sends with every page request.
     */
    public static void start(Context context, int action , String title, int userId) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("action", action);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra("user_id",userId);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public Fragment createContentFragment() {
        return FriendListFragment.newInstance(actionType, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are read before super.onCreate so getTitleText and createContentFragment see
        // them if called there. Missing extras give action 0, user 0 and a null title.
        actionType  = getIntent().getIntExtra("action", 0);
        title  = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        userId =  getIntent().getIntExtra("user_id",0 );
        super.onCreate(savedInstanceState);
    }
}
