/*
 * Abstract base for one playable level: GameApp sets its id, world, bonus flag and finished flag
 * and passes it matching server responses. Results and outcomes copy the table info and the
 * per-index values and mark the level finished. Table state updates keep only the round id and
 * then call onStep. The event, action, step and notice hooks do nothing unless a subclass
 * overrides them; start must be supplied.
 */
package com.game.live.core;

import com.game.live.app.net.response.LiveTableResponse;
import com.game.live.app.net.response.TableChangeResponse;
import com.game.live.app.net.response.TableStateResponse;
import com.game.live.app.net.response.TableSwitchResponse;

public abstract class Level {
	private GameApp game;
	private int level;
	private int world;
	private com.game.live.app.net.model.TableInfo record=new com.game.live.app.net.model.TableInfo();
	/**
	 * Null until a result or outcome is applied, so getScore and setScore before that throw; the
	 * index range depends on the array the server sent.
	 */
	private int scores[];
	private boolean bonusMode=false;
	/**
	 * launchLevel resets it to false and a result or outcome sets it to true; GameApp drops an
	 * unfinished bonus level when input turns off.
	 */
	private boolean finished=false;
	
	public GameApp getGame() {
		return game;
	}
	
	
	public abstract void start();
	
	public void setLevel(int level) {
		this.level = level;
	}

	
	public void setScore(int index, int money) {
		scores[index]=money;
	}
	
	public void onDispose() {
		
	}
	
	
	public void applyResult(com.game.live.app.net.response.TableEnterResponse result) {
		
		// the server may send its own bet levels, which replace the defaults
		if (result.betLevels!=null && result.betLevels.length>=4) {
			GameApp.multipliers=result.betLevels;
			GameApp.pointValues=result.betLevels;
		}
		
		record.copyFrom(result.tableInfo);
		scores=result.times;
		
		finished=true;
		
	}

	
	public void applyUpdate(TableStateResponse result) {
		// Only the round id is kept; table id and other fields stay as the last result copied
		// them.
		record.roundId=result.tableInfo.roundId;
		
		onStep(result.state);
		
	}
	
	
	public void applyOutcome(com.game.live.app.net.response.TableUpdateResponse result) {
		
		if (result.betLevels!=null && result.betLevels.length>=4) {
			GameApp.multipliers=result.betLevels;
			GameApp.pointValues=result.betLevels;
		}
		
		record.copyFrom(result.tableInfo);
		scores=result.times;
		
		finished=true;
		
	}
	
	public void onEvent(LiveTableResponse result) {
		
	}

	
	public void onAction(TableChangeResponse result) {
		
	}
	
	
	public void onStep(int state) {
		
	}

	
	public void onNotice(TableSwitchResponse result) {
		
	}


	public void setGame(GameApp game) {
		this.game = game;
	}


	
	public void setBonusMode(boolean bonusMode) {
		this.bonusMode = bonusMode;
	}


	
	/**
	 * Requires both round and table to match, while matchesWorld compares only the table id.
	 */
	public boolean matchesLevel(com.game.live.app.net.model.TableInfo info) {
		return record.roundId == info.roundId && record.tableId == info.tableId;
	}


	
	public void setFinished(boolean finished) {
		this.finished = finished;
	}


	
	public boolean matchesWorld(com.game.live.app.net.model.TableInfo info) {
		return record.tableId == info.tableId;
	}


	

	
	public int getScore(int index) {
		return scores[index];
	}

	
	public int getLevel() {
		return level;
	}

	
	public void setWorld(int world) {
		this.world = world;
	}

	
	public int getWorld() {
		return world;
	}

	
	public com.game.live.app.net.model.TableInfo getRecord() {
		return record;
	}

	
	public boolean isFinished() {
		return finished;
	}

	
	public boolean isBonusMode() {
		return bonusMode;
	}
	
	
	
}
