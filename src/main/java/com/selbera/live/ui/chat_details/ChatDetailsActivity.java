/*
 * Shows one conversation. It reads the conversation name, type, id, earliest creation time and
 * chat type from the launching intent. It puts the name in the layout's own title view and hosts a
 * ChatDetailsFragment built from the same values. The overflow menu offers viewing the contact's
 * profile, deleting the chat history and blocking; the last two are sent to the server as
 * requests.
 */
package com.selbera.live.ui.chat_details;

import android.content.Context;
import android.content.Intent;
import android.binding.BindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.selbera.live.activity.EventActivity;
import com.selbera.live.databinding.ActivityChatDetailsBinding;
import com.selbera.live.message.cs.chat.ConRequest;
import com.selbera.live.message.cs.chat.ConUserRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.personal.PersonalActivity;
import com.selbera.live.utils.FragmentUtils;

import okeelive.com.R;

public class ChatDetailsActivity extends EventActivity {
    private ActivityChatDetailsBinding binding;
    private int contactId;
    private int conType;

    /**
     * The extra keys here must match the ones read in onCreate. minCreated and chatType are only
     * passed on to the fragment.
     */
    public static void start(Context context, String name, int conType, int conId, long minCreated, int chatType) {
        Intent intent = new Intent(context, ChatDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("con_type", conType);
        intent.putExtra("con_id", conId);
        intent.putExtra("min_created", minCreated);
        intent.putExtra("chat_type", chatType);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The overflow icon and back indicator are custom. The built-in title is blanked because
        // the name is shown in titleTextView instead.
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_dark);
            actionBar.setTitle("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before setupToolbar runs, because that method looks up the
        // toolbar view in it.
        binding = BindingUtil.bindActivity(ChatDetailsActivity.this, R.layout.activity_chat_details);

        setupToolbar();

        // Missing extras default to 0; for con_type this means the profile menu item is shown.
        contactId = getIntent().getIntExtra("con_id", 0);
        conType = getIntent().getIntExtra("con_type", 0);
        long minCreated = getIntent().getLongExtra("min_created", 0);
        String name = getIntent().getStringExtra("name");
        int chatType = getIntent().getIntExtra("chat_type", 0);

        binding.titleTextView.setText(name);

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), ChatDetailsFragment.newInstance(name, conType, contactId, minCreated, chatType), R.id.contentFrame);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chat_menu, menu);

        MenuItem viewProfile = menu.findItem(R.id.menu_view_profile);

        // Profile viewing is offered only for conversation type 0, and contactId is then passed as
        // the user id.
        if (conType == 0) {
            viewProfile.setVisible(true);
        } else {
            viewProfile.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_view_profile:
                PersonalActivity.start(this, contactId);
                break;
            // ConRequest goes through the activity's sendMessage, while the block request below is
            // sent directly through the ConnectionManager singleton.
            case R.id.menu_delete_chat_history:
                ConRequest conRequest = new ConRequest();
                conRequest.setConId(contactId);
                conRequest.setConType(conType);
                sendMessage(conRequest);
                break;
            case R.id.menu_block:
                ConUserRequest conUserRequest = new ConUserRequest();
                conUserRequest.setConType(conType);
                conUserRequest.setConId(contactId);
                // The request carries action 1, and contactId fills both the conversation id and
                // the user id.
                conUserRequest.setAction(1);
                conUserRequest.setUserId(contactId);

                ConnectionManager.getInstance().sendMessage(conUserRequest);
                break;
        }

        // Every item, whether handled or not, still falls through to the base implementation, and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
