/*
 * Gives fragment code typed references to the 18 views of one layout: images, an avatar with a
 * frame, several text views, an amount spinner, buttons and an effect view. The static map numbers
 * 17 ids from 1 to 17, and the constructor copies mapBindings' slots into the matching fields,
 * with the FrameLayout root at 0. bind() returns an instance only for a view tagged
 * "layout/fragment_shop_details_0". invalidateAll(), hasPendingBindings() and executeBindings()
 * coordinate through dirtyFlags under the object's monitor, in that set, test and clear pattern.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvador.view.SquareImageView;
import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.ui.shop.JoinRoomEffect;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class FragmentShopDetailsBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 17 view ids to slots 1 to 17. Several ids use underscore names such as avatar_frame,
     * ll_amount and sp_amount, while the fields use camel case, so the id name and the field name
     * differ.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView avatar;
    public final AvatarFrame avatarFrame;
    public final Button buyButton;
    public final TextView coin;
    public final TextView descriptionTextView;
    public final TextView diamond;
    public final TextView durationTextView;
    public final JoinRoomEffect effect;
    public final SquareImageView imageView;
    public final LinearLayout llAmount;
    public final TextView nameTextView;
    public final TextView numDiamondTextView;
    public final ImageView paymentButton;
    public final Button previewButton;
    public final TextView priceTextView;
    private final FrameLayout rootView;
    public final Spinner spAmount;
    public final TextView timeTextView;
    /**
     * Nonzero from the start. The constructor's invalidateAll() sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.avatar_frame, 3);
        sViewsWithIds.put(R.id.timeTextView, 4);
        sViewsWithIds.put(R.id.numDiamondTextView, 5);
        sViewsWithIds.put(R.id.nameTextView, 6);
        sViewsWithIds.put(R.id.descriptionTextView, 7);
        sViewsWithIds.put(R.id.durationTextView, 8);
        sViewsWithIds.put(R.id.priceTextView, 9);
        sViewsWithIds.put(R.id.ll_amount, 10);
        sViewsWithIds.put(R.id.sp_amount, 11);
        sViewsWithIds.put(R.id.buyButton, 12);
        sViewsWithIds.put(R.id.previewButton, 13);
        sViewsWithIds.put(R.id.coin, 14);
        sViewsWithIds.put(R.id.diamond, 15);
        sViewsWithIds.put(R.id.paymentButton, 16);
        sViewsWithIds.put(R.id.effect, 17);
    }

    public FragmentShopDetailsBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
        // The declared types must match the views in each slot. The avatar, frame, effect and
        // square image are custom view classes, so a layout change to any of them fails here with
        // a ClassCastException.
        this.avatar = (CircleImageView) bindings[2];
        this.avatarFrame = (AvatarFrame) bindings[3];
        this.buyButton = (Button) bindings[12];
        this.coin = (TextView) bindings[14];
        this.descriptionTextView = (TextView) bindings[7];
        this.diamond = (TextView) bindings[15];
        this.durationTextView = (TextView) bindings[8];
        this.effect = (JoinRoomEffect) bindings[17];
        this.imageView = (SquareImageView) bindings[1];
        this.llAmount = (LinearLayout) bindings[10];
        // Slot 0 is the private FrameLayout root, which is only cleared of its tag here.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.nameTextView = (TextView) bindings[6];
        this.numDiamondTextView = (TextView) bindings[5];
        this.paymentButton = (ImageView) bindings[16];
        this.previewButton = (Button) bindings[13];
        this.priceTextView = (TextView) bindings[9];
        this.spAmount = (Spinner) bindings[11];
        this.timeTextView = (TextView) bindings[4];
        setRootTag(view);
        // Called last, once every view field is set.
        invalidateAll();
    }

    public static FragmentShopDetailsBinding bind(View view, BindingComponent bindingComponent) {
        // The tag test guards the constructor. A view from another layout, or with no tag, throws
        // before any cast is attempted.
        if ("layout/fragment_shop_details_0".equals(view.getTag())) {
            return new FragmentShopDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Convenience overload that uses BindingUtil's default component.
     */
    public static FragmentShopDetailsBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Requested after leaving the synchronized block, so the rebind request does not run while
        // holding the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only 0 means clean. The initial -1 and the 1 from invalidateAll() both report
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets to 0 under the same lock as invalidateAll() and hasPendingBindings(). hasPendingBindings() then reports clean until invalidateAll()
            // runs again.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
