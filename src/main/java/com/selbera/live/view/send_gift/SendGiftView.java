/*
 * Gift picker shown as a bottom sheet. Each category becomes a ViewPager page with a tab and an
 * indicator dot, and each page is a two-row horizontal grid backed by its own GiftAdapter. Tapping
 * a gift clears the selection in every adapter, selects it in one, and copies its id, category id
 * and pay type into the shared draft mCsSendGift. The send button copies that draft into a new
 * GiftSendRequest and sends it. addGiftCatInfo must run after init, because it creates the draft
 * and the adapters that setup and the listeners use.
 */
package com.selbera.live.view.send_gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.view.tab_button.GiftTab;
import com.selbera.live.controller.UserSession;
import com.selbera.live.databinding.ItemThreeGameBinding;
import com.selbera.live.databinding.SendGiftBinding;
import com.selbera.live.message.cs.gift.GiftSendRequest;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.GiftCategory;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.watch.OperationView;
import com.selbera.live.ui.web_view.WebViewActivity;
import com.selbera.live.utils.AnalyticsUtils;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.RecyclerItemListener;
import com.selbera.live.utils.RecyclerTouchListener;
import com.selbera.live.view.BottomSheetBehaviorView;
import com.selbera.live.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

public class SendGiftView extends BottomSheetBehaviorView {

    private Context mContext;
    private SendGiftBinding mBinding;

    private List<GiftCategory> mGiftCatInfos;          // gift category list
    private List<GiftAdapter> mGiftAdapters;           // one gift adapter per category

    private GiftSendRequest mCsSendGift;               // current selected gift
    private long mCoinSelected;
    private int mCurrentType = -1;
    private String mNameGift =  "NONE";

    public SendGiftView(Context context) {
        super(context);
    }

    public SendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets every category's adapter, so at most one gift is highlighted across all pages. A gift
     * id of -1 fails the send button's check for an id above 0.
     */
    private void clearSelected() {
        for (int i = 0; i < mGiftAdapters.size(); i++) {
            mGiftAdapters.get(i).setSelectedPosition(-1);
        }
        mCsSendGift.setGiftId(-1);
    }

    /**
     * num must parse as an int, or Integer.parseInt throws NumberFormatException. The count is
     * stored in the draft and shown as the given text.
     */
    private void setNumGift(String num){
        mCsSendGift.setNumGift(Integer.parseInt(num));
        mBinding.numGiftTextView.setText(num);
    }

    /**
     * adapterPosition is the page index and itemPosition the index in that page's list. Clearing
     * first and then selecting makes the getters below read the newly chosen gift.
     */
    private void setSelected(int adapterPosition, int itemPosition) {
        clearSelected();
        mGiftAdapters.get(adapterPosition).setSelectedPosition(itemPosition);
        mCsSendGift.setGiftId(mGiftAdapters.get(adapterPosition).getSelectedGiftId());
        mCsSendGift.setCatId(mGiftAdapters.get(adapterPosition).getSelectedPrice());
        mCsSendGift.setTypePay(mGiftAdapters.get(adapterPosition).getSelectedCurrency());

        mCoinSelected = mGiftAdapters.get(adapterPosition).getSelectedCoin();

        // The count carries over between type-0 gifts. For example, choosing 10 and then tapping
        // another type-0 gift keeps 10, while a type-1 gift sets it back to 1.
        mCurrentType = mGiftAdapters.get(adapterPosition).getSelectedType();
        if (mCurrentType == 1){
            setNumGift("1");
        }

        mNameGift = mGiftAdapters.get(adapterPosition).getSelectedName();
    }

    private void setup() {
        /**
         * show current balance
         * */
        showCurrentCoin();

        // The balance is shown even with no categories. The pager, tabs, indicator and send
        // listener are set up only when at least one category exists.
        if (mGiftCatInfos == null || mGiftCatInfos.size() == 0) return;

        /**
         * set viewpager adapter
         * */
        final GiftPagerAdapter adapter = new GiftPagerAdapter();
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first three pages log a tab event; any later page still updates the
                // indicator.
                if (position == 0){
                    AnalyticsUtils.logAnalyticsEvent(getContext(), "Send_gift", "Action", "Show_tab1");
                }else if(position == 1){
                    AnalyticsUtils.logAnalyticsEvent(getContext(), "Send_gift", "Action", "Show_tab2");
                }else if(position == 2){
                    AnalyticsUtils.logAnalyticsEvent(getContext(), "Send_gift", "Action", "Show_tab3");
                }

                mBinding.indicatorView.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the second page; ViewPager clamps this to page 0 when there is only one
        // category.
        mBinding.viewPager.setCurrentItem(1);

        /**
         * set tablayout adapter
         * */
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // setupWithViewPager makes one tab per page, so tab i lines up with category i. Each tab's
        // view is replaced by a GiftTab showing the category name.
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            mBinding.tabLayout.getTabAt(i).setCustomView(adapter.createTabView(mGiftCatInfos.get(i).getName()));

        }

        /**
         * indicator view
         * */
        mBinding.indicatorView.setPageIndicators(adapter.getCount());

        /**
         * button send gift
         * */
        mBinding.sendGiftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Send_gift", "Action", mNameGift);
                // An id above 0 counts as a selection; otherwise the toast asks the user to pick
                // one. If ConnectionManager is not initialized, the click does nothing beyond the
                // analytics event.
                if (mCsSendGift.getGiftId() > 0) {
                    if (ConnectionManager.isInitialized()) {
                        // Copies the draft's fields into a new request on each click. The live id
                        // is read from OperationView.sLiveId at click time.
                        GiftSendRequest csSendGift = new GiftSendRequest();
                        csSendGift.setGiftId(mCsSendGift.getGiftId());
                        csSendGift.setNumGift(mCsSendGift.getNumGift());
                        csSendGift.setCatId(mCsSendGift.getCatId());
                        csSendGift.setLiveId(OperationView.sLiveId);
                        csSendGift.setTypePay(mCsSendGift.getTypePay());
                        ConnectionManager.getInstance().sendMessage(csSendGift);
                    }
                } else {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.please_select_gift));
                }
            }
        });
        // Shows the draft's starting count, which addGiftCatInfo sets to 1.
        mBinding.numGiftTextView.setText(String.valueOf(mCsSendGift.getNumGift()));
        mBinding.selectNumGiftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type -1 (nothing selected yet) and type 1 both ignore the tap, so only type-0
                // gifts can change the count.
                if (mCurrentType == 0){
                    PopupMenu popup = new PopupMenu(mContext, mBinding.selectNumGiftView);
                    popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Each menu item's title is the count itself, so every title in
                            // poupup_menu must parse as an int.
                            setNumGift(item.getTitle().toString());
                            mCsSendGift.setNumGift(Integer.parseInt(item.getTitle().toString()));
                            mBinding.numGiftTextView.setText(item.getTitle());
                            return true;
                        }
                    });

                    popup.show();
                }
            }
        });
    }

    /**
     * Each call replaces the draft with count 1 and the current live id, dropping the previous
     * gift id, then runs setup with the new list.
     */
    public void addGiftCatInfo(List<GiftCategory> giftCatInfos) {
        mGiftCatInfos = giftCatInfos;

        mCsSendGift = new GiftSendRequest();
        mCsSendGift.setLiveId(OperationView.sLiveId);
        mCsSendGift.setNumGift(1);
        setup();
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void init(Context context) {
        mContext = context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = SendGiftBinding.inflate(inflater, this, true);
        mBinding.paymentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity with the gold_recharge string and url type 1.
                WebViewActivity.startWithUrlType(getContext(), getContext().getString(R.string.gold_recharge), 1);
            }
        });

        super.init(context);
    }

    /**
     * Shows the session's balance, which wallet updates change; with no stored user info the
     * previous text stays. Coin uses the short format, diamond the comma format.
     */
    public void showCurrentCoin() {
        DetailUserInfo dui = UserSession.loadUserInfo(mContext);
        if (dui != null) {
            mBinding.numCoinTextView.setText(FormatUtils.formatShort(UserSession.getCoin()));
            mBinding.numDiamondTextView.setText(FormatUtils.formatWithCommas(UserSession.getDiamond()));
        }
    }


    /**
     * create view pager gift
     * */
    private class GiftPagerAdapter extends PagerAdapter {

        /**
         * Builds every adapter up front, one per category in order, so an index into mGiftAdapters
         * equals the page index. Assigning a new list drops the adapters of any earlier pager.
         */
        public GiftPagerAdapter() {
            mGiftAdapters = new ArrayList<>();

            for (int i = 0; i < mGiftCatInfos.size(); i++) {
                GiftAdapter adapter = new GiftAdapter(getContext());
                adapter.addGifts(mGiftCatInfos.get(i).getGiftInfos());
                mGiftAdapters.add(adapter);
            }
        }

        public View createTabView(String word) {
            GiftTab tab = new GiftTab(getContext());
            tab.setText(word);
            return tab;
        }

        @Override
        public int getCount() {
            return mGiftCatInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a fresh view, but its adapter lives in mGiftAdapters, so the page's
            // gifts and highlight persist when the pager recreates the view.
            final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_three_game, container, false);
            ItemThreeGameBinding binding = ItemThreeGameBinding.bind(view);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
            binding.recyclerView.setAdapter(mGiftAdapters.get(position));
            // position is the page index captured for this page, and itemPosition comes from the
            // touch listener. Together they pick the gift in setSelected.
            binding.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), binding.recyclerView, new RecyclerItemListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {
                    setSelected(position, itemPosition);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
            container.addView(view);
            return view;
        }

        // removes the page view when the pager drops it
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
