package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.util.MiscUtils;
import com.game.live.app.net.model.UserWallet;
import com.game.live.core.GameApp;

/**
 * End-of-round ranking: the banker's result (for the streamer), the top winners and the biggest
 * losers, and the seconds left until the next round. The refresh button calls onRefresh.
 */
public class RankWindow<T extends UserWallet> extends Table {
	private final Table list = new Table();
	private final Label timeLabel;
	private final IntAction countdown = new IntAction() {
		@Override
		protected void update(float percent) {
			super.update(percent);
			timeLabel.setText(String.valueOf(getValue()));
		}
	};

	public RankWindow() {
		super(GameApp.getInstance().skin);
		add(list).expandX().fillX().row();
		timeLabel = new Label("", getSkin(), "shadow");
		add(timeLabel).spaceTop(20).row();
		TextButton refresh = new TextButton("LÀM MỚI", getSkin(), "button-yes");
		add(refresh).size(245, 86).spaceTop(20);
		refresh.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				onRefresh();
			}
		});
	}

	protected void onRefresh() {
	}

	/**
	 * time is the seconds left of the ranking state; duration is the state's full length.
	 */
	public void show(boolean isStreamer, T streamerRank, T[] topRanks, T[] bottomRanks, int duration, int time) {
		list.clear();
		if (isStreamer && streamerRank != null) addRow("Nhà cái", streamerRank);
		if (topRanks != null) for (T rank : topRanks) addRow("", rank);
		if (bottomRanks != null) for (T rank : bottomRanks) addRow("", rank);
		int left = Math.max(0, Math.min(time, duration));
		timeLabel.setText(String.valueOf(left));
		countdown.reset();
		countdown.setStart(left);
		countdown.setEnd(0);
		countdown.setDuration(left);
		clearActions();
		addAction(countdown);
	}

	private void addRow(String title, T rank) {
		if (rank == null || rank.userInfo == null) return;
		String name = title.isEmpty() ? rank.userInfo.name : title;
		list.add(new Label(name, getSkin(), "shadow")).expandX().left();
		list.add(new Label(MiscUtils.formatCount(rank.coin), getSkin(), "money-big")).right().row();
	}
}
