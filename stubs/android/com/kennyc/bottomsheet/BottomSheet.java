// Stand-in for com.kennyc.bottomsheet.BottomSheet, 1.x API (not served here): a sheet from the
// bottom of the screen holding a custom layout, on the design library's BottomSheetDialog.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;

public class BottomSheet extends BottomSheetDialog {
    private static final int DISMISS_EVENT_MANUAL = -1;

    BottomSheet(Context context, int layoutRes, final BottomSheetListener listener) {
        super(context);
        setContentView(layoutRes);
        if (listener == null) return;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onSheetShown(BottomSheet.this);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onSheetDismissed(BottomSheet.this, DISMISS_EVENT_MANUAL);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(context, layoutRes, listener);
            sheet.show();
            return sheet;
        }
    }
}
