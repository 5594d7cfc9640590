/*
 * Opens another user's profile screen for the user id passed to start in the "user_id" extra, with
 * a back button that closes the activity.
 */
package com.selbera.live.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.binding.BindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selbera.live.databinding.PersonalBinding;
import com.selbera.live.utils.FragmentUtils;

import okeelive.com.R;

public class PersonalActivity extends AppCompatActivity {

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    private PersonalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingUtil
            .bindActivity(this, R.layout.activity_personal);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The profile fragment is added only on first creation; after recreation the fragment
        // manager already holds it, so adding it again would stack a duplicate. A missing extra
        // gives user id 0.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    OtherProfileFragment.newInstance(getIntent().getIntExtra("user_id", 0)),
                    R.id.contentFrame);
        }
    }
}
