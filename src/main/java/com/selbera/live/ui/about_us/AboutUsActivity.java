/*
 * Shows a static about screen by inflating the activity_about_us layout when created; the activity
 * holds no state.
 */
package com.selbera.live.ui.about_us;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import okeelive.com.R;

public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
