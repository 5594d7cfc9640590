// Stand-in for com.kennyc.bottomsheet.BottomSheetListener, 1.x signatures (not served here).
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    void onSheetShown(BottomSheet bottomSheet);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item);

    void onSheetDismissed(BottomSheet bottomSheet, int dismissEvent);
}
