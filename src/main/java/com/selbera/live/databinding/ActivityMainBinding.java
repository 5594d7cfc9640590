/*
 * Holds typed references to the views of the main activity layout so callers reach each one
 * without a lookup. A static table gives each view id a slot number; the constructor asks
 * mapBindings for 21 slots, casts each slot to its view type and keeps it in a public final field,
 * with slot 0 as the root DrawerLayout. A dirty-flag long, guarded by the instance lock, records a
 * pending rebind: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it. bind checks the root's tag before building an instance.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.view.tab_button.TabButtonV1;
import com.selbera.live.view.daily_reward.DailyRewardView;

import okeelive.com.R;

/**
 * No included layouts, so sIncludes is null and mapBindings works from the id table alone.
 */
public class ActivityMainBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 20 and slot 0 is kept for the root, which has no entry. Some fields
        // differ from their ids: rootView fills rootFrame, hall, guild, chat and personal fill the
        // four tab fields, viewpager fills viewPager. A new view with an id needs a new slot here
        // and a larger count in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.rootView, 1);        sViewsWithIds.put(R.id.toolbar, 2);        sViewsWithIds.put(R.id.titleTextView, 3);        sViewsWithIds.put(R.id.napTienButton, 4);        sViewsWithIds.put(R.id.freeXuButton, 5);        sViewsWithIds.put(R.id.showSettingsButton, 6);        sViewsWithIds.put(R.id.showDailyRewardButton, 7);        sViewsWithIds.put(R.id.showNotificationButton, 8);        sViewsWithIds.put(R.id.notificationPointImage, 9);        sViewsWithIds.put(R.id.viewpager, 10);        sViewsWithIds.put(R.id.hall, 11);        sViewsWithIds.put(R.id.guild, 12);        sViewsWithIds.put(R.id.unreadTextView, 13);        sViewsWithIds.put(R.id.chat, 14);        sViewsWithIds.put(R.id.personal, 15);        sViewsWithIds.put(R.id.touchView, 16);        sViewsWithIds.put(R.id.eventRecyclerView, 17);        sViewsWithIds.put(R.id.shopButton, 18);        sViewsWithIds.put(R.id.dailyRewardView, 19);        sViewsWithIds.put(R.id.navigationView, 20);    }    public final TabButtonV1 chatTab;
    public final DailyRewardView dailyRewardView;
    public final DrawerLayout drawerLayout;
    public final RecyclerView eventRecyclerView;
    public final ImageView freeXuButton;
    public final TabButtonV1 guildTab;
    public final TabButtonV1 hallTab;
    public final ImageView napTienButton;
    public final NavigationView navigationView;
    public final ImageView notificationPointImage;
    public final TabButtonV1 personalTab;
    public final FrameLayout rootFrame;
    public final ImageView shopButton;
    public final ImageButton showDailyRewardButton;
    public final ImageButton showNotificationButton;
    public final ImageButton showSettingsButton;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final View touchView;
    public final TextView unreadTextView;
    public final ViewPager viewPager;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, so a
     * fresh binding reports pending work.
     */
    private long dirtyFlags = -1;    public ActivityMainBinding(BindingComponent bindingComponent, View root) {
        // The 21 passed to mapBindings is the highest slot plus one. Each cast must match the view
        // type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);        this.chatTab = (TabButtonV1) bindings[14];        this.dailyRewardView = (DailyRewardView) bindings[19];        this.drawerLayout = (DrawerLayout) bindings[0];        this.drawerLayout.setTag(null);        this.eventRecyclerView = (RecyclerView) bindings[17];        this.freeXuButton = (ImageView) bindings[5];        this.guildTab = (TabButtonV1) bindings[12];        this.hallTab = (TabButtonV1) bindings[11];        this.napTienButton = (ImageView) bindings[4];        this.navigationView = (NavigationView) bindings[20];        this.notificationPointImage = (ImageView) bindings[9];        this.personalTab = (TabButtonV1) bindings[15];        this.rootFrame = (FrameLayout) bindings[1];        this.shopButton = (ImageView) bindings[18];        this.showDailyRewardButton = (ImageButton) bindings[7];        this.showNotificationButton = (ImageButton) bindings[8];        this.showSettingsButton = (ImageButton) bindings[6];        this.titleTextView = (TextView) bindings[3];        this.toolbar = (Toolbar) bindings[2];        this.touchView = (View) bindings[16];        this.unreadTextView = (TextView) bindings[13];        this.viewPager = (ViewPager) bindings[10];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the read-and-clear in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was asked for and executeBindings has not yet cleared
            // it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }    public static ActivityMainBinding bind(View view, BindingComponent bindingComponent) {
        // The constant is the receiver of equals, so a null tag fails the check rather than
        // throwing NullPointerException; a mismatch throws RuntimeException naming the tag found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a request made while this pass runs
        // sets a fresh bit that survives. This layout has no bound expressions, so the copy is not
        // read further.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
