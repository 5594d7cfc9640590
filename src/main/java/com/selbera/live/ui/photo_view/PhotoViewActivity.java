/*
 * Shows one image full screen from a URL passed in the launching intent. A static starter puts the
 * URL into the intent, and onCreate reads it back and loads it with Glide into the bound photo
 * view. Tapping either the back button or the photo closes the screen.
 */
package com.selbera.live.ui.photo_view;

import android.content.Context;
import android.content.Intent;
import android.binding.BindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selbera.live.databinding.PhotoViewBinding;

import com.bumptech.glide.Glide;

import okeelive.com.R;

public class PhotoViewActivity extends AppCompatActivity {

    private PhotoViewBinding binding;

    /**
     * Stores the URL under the "url" extra, the same key onCreate reads, so callers should launch
     * through this method rather than building the intent themselves.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (PhotoViewBinding) BindingUtil.bindActivity(this, R.layout.activity_photo_view);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is absent, getStringExtra returns null; the placeholder drawable shows
        // while loading.
        Glide.with(this)
                .load(getIntent().getStringExtra("url"))
                .placeholder(R.drawable.ic_no_avatar)
                .into(binding.photoView);
    }
}
