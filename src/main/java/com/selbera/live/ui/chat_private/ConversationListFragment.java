package com.selbera.live.ui.chat_private;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentAllConversationBinding;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.object.ConversationInfo;
import com.selbera.live.ui.new_chat.NewChatActivity;
import com.selbera.live.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts two ChatPrivateFragment pages, 0 and 1. It shows an unread badge on a tab that gets a
 * message while it is not current.
 */
public class ConversationListFragment extends EventFragment {

    private FragmentAllConversationBinding binding;
    private ChatPrivateFragment allFragment, notFriendFragment;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    /**
     * pendingRefresh is set when the view is created. refreshIfPending then loads page 0 once and
     * clears the flag.
     */
    private boolean pendingRefresh = false;
    private boolean visible = false;
    private int currentTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_conversation, container, false);

        binding = FragmentAllConversationBinding.bind(view);

        // The pager is linked before its adapter is set, so the tabs exist when setupPager assigns
        // TabChat views to them.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        setupPager(binding.viewPager);

        binding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtils.logAnalyticsEvent(getContext(), "Button_click", "Button", "New_chat");
                Intent searchIntent = new Intent(getContext(), NewChatActivity.class);
                startActivity(searchIntent);
            }
        });

        pendingRefresh = true;

        return view;
    }


    private void setupPager(ViewPager viewPager) {
        ChatPagerAdapter adapter = new ChatPagerAdapter(getChildFragmentManager());
        allFragment = ChatPrivateFragment.newInstance(0);
        notFriendFragment = ChatPrivateFragment.newInstance(1);

        adapter.addPage(allFragment, getString(R.string.message));

        adapter.addPage(notFriendFragment, getString(R.string.not_friend));

        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both pages alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page clears its badge and records currentTab for the event handler.
                // It loads the page if needed and recolours every tab.
                setTabUnread(position, false);
                currentTab = position;
                if (position == 0) {
                    allFragment.loadIfNeeded();
                } else {
                    notFriendFragment.loadIfNeeded();
                }
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    ((TabChat) binding.tabLayout.getTabAt(i).getCustomView()).setSelected(position == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Every tab gets a TabChat. The casts in onPageSelected and setTabUnread rely on this.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            tab.setCustomView(adapter.createTabView(i));
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void refreshIfPending() {
        if (pendingRefresh) {
            allFragment.loadIfNeeded();
            setTabUnread(0,false);
            pendingRefresh = false;
        }
    }

    /**
     * List order is tab order, so the addPage calls in setupPager fix which page is position 0 and
     * which is 1.
     */
    private class ChatPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ChatPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addPage(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        //Tạo view để vẽ title mới cho tab
        public View createTabView(int position) {
            TabChat tabView = new TabChat(getContext());
            tabView.setTitle(getPageTitle(position));
            return tabView;
        }
    }

    private void setTabUnread(int position, boolean hasUnread) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if(tab != null) {
            TabChat tabview = (TabChat)tab.getCustomView();
            if(tabview != null) {
                tabview.showUnread(hasUnread);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageResponse response) {
        // A getChatType() of 0 or 1 is used directly as the tab index, and other values are ignored. The
        // badge is shown only when that tab is not current.
        ConversationInfo info = response.getChatConversation();
        if (info != null) {
            if (info.getChatType() == 0) {
                setTabUnread(0, currentTab == 0 ? false : true);
            } else if (info.getChatType() == 1) {
                setTabUnread(1, currentTab == 1 ? false : true);
            }
        }
    }
}
