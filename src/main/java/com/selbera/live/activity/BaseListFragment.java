/*
 * Abstract list screen that inflates a layout holding a SuperRecyclerView and wires it to a
 * subclass-supplied layout manager and to this fragment's refresh and load-more callbacks, then
 * calls onListCreated. Subclasses supply the adapter and layout manager and handle both callbacks;
 * the adapter is attached only when setupAdapter is called.
 */
package com.selbera.live.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnMoreListener;

import okeelive.com.R;

public abstract class BaseListFragment extends EventFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    protected SuperRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Creates an adapter only when none is set, so repeated calls keep the first one.
     */
    public void setupAdapter() {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(createAdapter());
        }
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Hook run at the end of onCreateView once recyclerView is configured; a subclass can call
     * setupAdapter here.
     */
    public void onListCreated() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.superRecyclerView);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Registers this fragment for load-more with a threshold of 1.
        recyclerView.setupMoreListener(this, 1);
        onListCreated();
        return view;
    }
}
