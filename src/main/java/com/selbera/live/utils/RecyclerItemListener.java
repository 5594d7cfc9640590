package com.selbera.live.utils;

import android.view.View;

public interface RecyclerItemListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
