/*
 * Shows one shop item, lets the user buy it, and previews how it will look. newInstance stores the
 * item in the fragment arguments, and onCreateView reads it back, fills the views and wires the
 * buttons. Buying sends an ItemPurchaseRequest and shows a loading dialog. The BonusResponse event
 * handler dismisses that dialog and reports the result. Coin and diamond balances start from the
 * stored user session and are refreshed by UserWalletResponse events for the same user.
 */
package com.selbera.live.ui.shop_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.FragmentShopDetailsBinding;
import com.selbera.live.message.cs.request.ItemPurchaseRequest;
import com.selbera.live.message.event2.BonusResponse;
import com.selbera.live.message.event2.UserWalletResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.ShopItem;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.ImageLoaderUtils;
import com.selbera.live.view.DialogUtils;
import com.selbera.live.view.TimeoutProgressDialog;
import com.selbera.live.view.ToastUtils;

import com.bumptech.glide.Glide;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailsFragment extends EventFragment {
    private FragmentShopDetailsBinding binding;
    private ShopItem item;
    /**
     * Quantities matching the spinner entries by position, loaded from an int array resource; both
     * the price listener and the buy button index it with the spinner position.
     */
    private int[] amounts;
    /**
     * Shown when a purchase request is sent and dismissed when the BonusResponse arrives.
     */
    private TimeoutProgressDialog loadingDialog;

    /**
     * The argument key must match the one read in onCreateView.
     */
    public static ShopDetailsFragment newInstance(ShopItem item){
        ShopDetailsFragment fragment = new ShopDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("vivu_item_shop", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        amounts = getResources().getIntArray(R.array.amounts_int);
        View view = inflater.inflate(R.layout.fragment_shop_details, container, false);
        loadingDialog = new TimeoutProgressDialog(getContext());
        binding = FragmentShopDetailsBinding.bind(view);

        // The arguments are always set by newInstance, so a fragment built any other way fails
        // here.
        item = (ShopItem) getArguments().getSerializable("vivu_item_shop");

        binding.nameTextView.setText(item.getName());
        // Normal items show their lifetime; any other type hides it and shows the amount picker
        // instead.
        if(item.getType() == ShopItem.TYPE_NORMAL){
            binding.timeTextView.setText(getString(R.string.time_use, item.getTimeLife()));
            binding.durationTextView.setText(getString(R.string.time_use_long, item.getTimeLife()));
        }
        else{
            binding.timeTextView.setVisibility(View.GONE);
            binding.durationTextView.setVisibility(View.GONE);
            binding.llAmount.setVisibility(View.VISIBLE);
            binding.spAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    // The totals scale with the chosen quantity: with a price of 50 and amounts[i]
                    // = 10, both views show 500.
                    int count = amounts[i];
                    binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(item.getPrice()*count));
                    binding.priceTextView.setText(getString(R.string.price_long, FormatUtils.formatWithCommas(count*item.getPrice())));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // The single-unit price set here is overwritten by the spinner listener once a selection
        // is reported.
        binding.numDiamondTextView.setText(FormatUtils.formatWithCommas(item.getPrice()));
        Glide.with(getContext()).load(item.getIcon())
                .placeholder(R.drawable.ic_gift).into(binding.imageView);
        binding.priceTextView.setText(getString(R.string.price_long, FormatUtils.formatWithCommas(item.getPrice())));
        binding.descriptionTextView.setText(item.getDescription());
        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemPurchaseRequest request = new ItemPurchaseRequest();
                request.setItemId(item.getId());
                // Only special items take their quantity from the spinner; every other type buys
                // exactly one.
                if(item.getType() == ShopItem.TYPE_SPECIAL){
                    request.setAmount(
                            amounts[binding.spAmount.getSelectedItemPosition()]
                    );
                }
                else request.setAmount(1);

                // No reply is handled here; the result comes back as a BonusResponse event.
                sendMessage(request);
                loadingDialog.show();
            }
        });

        // Code 0: shown as a frame around the user's own avatar.
        if (item.getCode() == 0) {
            binding.previewButton.setVisibility(View.GONE);
            binding.avatarFrame.setVisibility(View.VISIBLE);
            binding.avatar.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
            // The frame image is requested at size 200 and drawn over the user's own avatar below.
            binding.avatarFrame.setUrl(ImageLoaderUtils.withSizeSuffix(item.getUrl(), 200));
            DetailUserInfo info = UserSession.loadUserInfo(getContext());
            if (info != null) {
                ImageLoaderUtils.loadAvatar(getContext(), info.getAvatarId(), binding.avatar);
            }
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.previewButton.setVisibility(View.VISIBLE);
            binding.avatar.setVisibility(View.GONE);
            binding.avatarFrame.setVisibility(View.GONE);
        }

        binding.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 plays the effect over the user's name, avatar and border; code 2 shows
                // sample text in a custom toast; other codes do nothing. With code 0 the button is
                // hidden.
                if(item.getCode() == 1){
                    DetailUserInfo info = UserSession.loadUserInfo(getContext());
                    // Without a stored user there is nothing to preview, so the click is ignored.
                    if (info == null) return;
                    Toast.makeText(getContext(), R.string.loading, Toast.LENGTH_SHORT).show();
                    binding.effect.preview(info.getName(), info.getAvatarId(),
                                        info.getBorderAvatar(), item.getEffectType(), item.getUrl());
                }
                else if (item.getCode() == 2){
                    String text = getString(R.string.sample_text_run);
                    ToastUtils.showCustomToast(getContext(), text);
                }
            }
        });
        binding.paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logAnalyticsEvent(getActivity(),"Button_click","Button","Buy_gold_live");

                // Opens the gold recharge page in a web view, using URL type 1.
                WebViewActivity.startWithUrlType(getActivity(),getString(R.string.gold_recharge), 1);
            }
        });
        // These initial balances come from the saved session and may be stale until a
        // UserWalletResponse arrives.
        DetailUserInfo info = UserSession.loadUserInfo(getActivity());
        if (info != null){
            binding.coin.setText(FormatUtils.formatWithCommas(info.getCoin()));
            binding.diamond.setText(FormatUtils.formatWithCommas(info.getDiamond()));
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BonusResponse event) {
        // The dialog is dismissed before the status is checked, so it closes on both success and
        // failure.
        loadingDialog.dismiss();
        if(event.getStatus() == 0){
            DialogUtils.showSuccessDialog(getContext());
        }
        else{
            DialogUtils.showDialog(getContext(), event.getMsg());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserWalletResponse event) {
        int userIdRec = event.getUserId();
        // Wallet events for other users are ignored.
        if (UserSession.getUserId(getActivity()) == userIdRec) {
            binding.coin.setText(FormatUtils.formatWithCommas(event.getCoin()));
            binding.diamond.setText(FormatUtils.formatWithCommas(event.getDiamond()));
        }
    }
}
