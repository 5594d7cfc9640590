/*
 * Lets the user point the app at another server by editing a host and a port. Four shortcut
 * buttons copy their own label text into the address or port field. The fields open filled with
 * the current ConnectionManager.host and port. Saving writes both static fields on
 * ConnectionManager and then restarts the app through ServerSwitcher.
 */
package com.selbera.live.ui.change_address;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selbera.live.activity.EventDialog;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.service.ServerSwitcher;

import okeelive.com.R;

public class ChangeAddressDialog extends EventDialog {
    private EditText addressEditText;
    private EditText portEditText;
    private Button firstIpButton;
    private Button secondIpButton;
    private Button serverAddressButton;
    private Button defaultPortButton;
    private Button saveButton;

    /**
     * The three constructors only pass their arguments to EventDialog; the layout and listeners
     * are set up in onCreate.
     */
    public ChangeAddressDialog(Context context) {
        super(context);
    }

    public ChangeAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChangeAddressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_address);

        // The buttons' labels are the shortcut values themselves: the listeners below copy
        // getText, so changing a label changes what gets entered.
        firstIpButton = (Button) findViewById(R.id.tanIpButton);
        secondIpButton = (Button) findViewById(R.id.dangIpButton);
        serverAddressButton = (Button) findViewById(R.id.vivuAddressButton);
        defaultPortButton = (Button) findViewById(R.id.defaultPortButton);
        saveButton = (Button) findViewById(R.id.saveButton);

        addressEditText = (EditText) findViewById(R.id.addressEditText);
        portEditText = (EditText) findViewById(R.id.portEditText);

        firstIpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressEditText.setText(firstIpButton.getText());
            }
        });

        secondIpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressEditText.setText(secondIpButton.getText());
            }
        });

        serverAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressEditText.setText(serverAddressButton.getText());
            }
        });

        defaultPortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                portEditText.setText(defaultPortButton.getText());
            }
        });

        // A port field without integer text leaves both settings as they are and the dialog open.
        // Otherwise the dialog closes before restartApp runs.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the port is checked; the address text is stored as typed, even when empty.
                final int port;
                try {
                    port = Integer.parseInt(portEditText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                ConnectionManager.host = addressEditText.getText().toString();
                ConnectionManager.port = port;
                dismiss();
                ServerSwitcher.getInstance().restartApp(getContext());
            }
        });

        // The fields are filled after the listeners are set, from the values in ConnectionManager
        // when this dialog's onCreate runs, so the last saved pair shows up here.
        addressEditText.setText(ConnectionManager.host);
        // The int port is turned into text for the field; for example, 443 shows as 443.
        portEditText.setText(ConnectionManager.port + "");

    }
}
