// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.AccountKitActivity (not served
// here). It asks for the phone number and, with no SMS service here, verifies it at once: the
// result carries the number and a token (or code) of the stand-in's own, "<number>:<random>", from
// which the server stand-in reads the number (as the real server asks Account Kit for it).
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKit;

import java.util.UUID;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        CODE, TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AccountKitConfiguration configuration = (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        final EditText phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setText(android.R.string.ok);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText().toString().trim().isEmpty()) return;
                boolean code = configuration != null && configuration.responseType == ResponseType.CODE;
                String number = phone.getText().toString().trim();
                setResult(RESULT_OK, new Intent()
                        .putExtra(AccountKit.EXTRA_PHONE, number)
                        .putExtra(code ? AccountKit.EXTRA_CODE : AccountKit.EXTRA_TOKEN, number + ":" + UUID.randomUUID()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(next);
        setContentView(layout);
    }
}
