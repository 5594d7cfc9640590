/*
 * Drives the ranking screen through two rows of tab views: five ranking-type tabs and four date
 * tabs. A click calls selectTab with the clicked value and the other row's current value.
 * selectTab marks the selected tabs, maps the type to a board, replaces the pager fragment in the
 * container and clears the user's rank line. A later RankResponse for that board and date fills
 * the rank line with the user's own rank and value, plus an icon chosen by board.
 */
package com.selbera.live.ui.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbera.live.activity.EventFragment;
import com.selbera.live.databinding.FragmentTopBinding;
import com.selbera.live.message.event2.RankResponse;
import com.selbera.live.utils.FormatUtils;
import com.selbera.live.utils.FragmentUtils;

import okeelive.com.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ランキングタブフラグメント
 */
public class RankTabFragment extends EventFragment implements View.OnClickListener {
    private FragmentTopBinding binding;
    /**
     * Indices of the selected tabs, kept so that a click in one row preserves the choice made in
     * the other row.
     */
    private int rankType;
    private int dateType;
    // The board and date that the selected list page asks for, as RankResponse names them.
    private int boardType;
    private int shownDate;
    public static RankTabFragment newInstance() {
        Bundle args = new Bundle();
        RankTabFragment fragment = new RankTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void selectTab(int type, int date) {
        binding.tab00.setSelected(type == 0);
        binding.tab01.setSelected(type == 1);
        binding.tab02.setSelected(type == 2);
        binding.tab03.setSelected(type == 3);
        binding.tab04.setSelected(type == 4);

        binding.tab10.setSelected(date == 0);
        binding.tab11.setSelected(date == 1);
        binding.tab12.setSelected(date == 2);
        binding.tab13.setSelected(date == 3);

        // The fields store the tab indices before type is remapped, so rankType stays 4 even
        // though board 6 is requested.
        rankType = type;
        dateType = date;
        boolean isShowDate = true;
        // Type 4 is sent as board 6 with no date tabs. Type 0 keeps its board number but also
        // hides the dates. For example, selectTab(4, 2) gives board 6, hidden date tabs and
        // shownDate 0.
        if (rankType == 4) {
            type = 6;
            isShowDate = false;
        }
        if (rankType == 0) {
            isShowDate = false;
        }
        boardType = type;
        // With dates hidden the pager holds only the day page, whose responses carry date 0, so
        // the rank line matches on 0 rather than on the selected date.
        shownDate = isShowDate ? date : 0;
        // A new pager replaces the old one on every click, so its list pages start again from page
        // 1.
        FragmentUtils.replaceFragment(getFragmentManager(), RankPagerFragment.newInstance(type, date, isShowDate), R.id.fragmentContainer);
        // The rank line stays empty until a response matching the new board and date arrives.
        binding.tvRank.setText("");
        binding.iconImageView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab00:
                selectTab(0, dateType);
                break;
            case R.id.tab01:
                selectTab(1, dateType);
                break;
            case R.id.tab02:
                selectTab(2, dateType);
                break;
            case R.id.tab03:
                selectTab(3, dateType);
                break;
            case R.id.tab04:
                selectTab(4, dateType);
                break;
            case R.id.tab10:
                selectTab(rankType, 0);
                break;
            case R.id.tab11:
                selectTab(rankType, 1);
                break;
            case R.id.tab12:
                selectTab(rankType, 2);
                break;
            case R.id.tab13:
                selectTab(rankType, 3);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top, container, false);
        binding = FragmentTopBinding.bind(view);
        binding.tab00.setOnClickListener(this);
        binding.tab01.setOnClickListener(this);
        binding.tab02.setOnClickListener(this);
        binding.tab03.setOnClickListener(this);
        binding.tab04.setOnClickListener(this);
        binding.tab10.setOnClickListener(this);
        binding.tab11.setOnClickListener(this);
        binding.tab12.setOnClickListener(this);
        binding.tab13.setOnClickListener(this);

        // Starts on type 4 with date 0, so the first board requested is 6.
        selectTab(4, 0);
        return view;
    }

    /**
     * ランキングレスポンスイベント
     *
     * @param rankResponse ランクレスポンス
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RankResponse rankResponse) {
        // Only result code 0 for the selected board and date updates the rank line; the pager's
        // other pages ask for other dates. Anything else leaves it as selectTab cleared it.
        if (rankResponse.getStatus() == 0 && rankResponse.getBoardType() == boardType && rankResponse.getDateType() == shownDate) {
            // A rank of 0 means the user has no place on this board, so the no-rank text is shown
            // without an icon.
            if (rankResponse.getUserRankInfo().getRank() == 0) {
                binding.iconImageView.setVisibility(View.GONE);
                binding.tvRank.setText(getResources().getString(R.string.no_rank));
            } else {
                binding.iconImageView.setVisibility(View.VISIBLE);
                if (rankResponse.getBoardType() == 6) {
                    binding.iconImageView.setImageResource(R.drawable.ic_diamon);
                } else if (rankResponse.getBoardType() == 2){
                    binding.iconImageView.setImageResource(R.drawable.ic_view_white);
                } else {
                    binding.iconImageView.setImageResource(R.drawable.ic_coin);
                }
                // The rank goes through formatWithCommas and the value through formatShort, and
                // they fill the two placeholders of rank_format in that order.
                binding.tvRank.setText(getResources().getString(R.string.rank_format,
                        FormatUtils.formatWithCommas(rankResponse.getUserRankInfo().getRank()),
                        FormatUtils.formatShort(rankResponse.getUserRankInfo().getValue())));
            }
        }
    }
}
