/*
 * Host callbacks that GameApp relays: registering message classes, sending packets, showing
 * messages and UI state changes, plus value queries for which GameApp supplies 0 or -1 when no
 * listener is set.
 */
package com.game.live.core;

import app.message.base.Message;
import app.message.base.Packet;
import com.game.live.app.gift.GiftInfo;

public interface GameListener {
	
	
	/**
	 * The index and class pairs come from GameApp.create.
	 */
	void registerScreen(int index, Class<? extends Message> packetClass);
	
	
	void onPacket(Packet packet);
	
	
	void onMessage(String message);
	
	
	void onItemChanged(GiftInfo info);
	
	
	void onActiveChanged(boolean active);
	
	
	void onProgress(int gameId);
	
	
	void onItemSelected(GiftInfo info);
	
	
	void onEnabledChanged(boolean enabled);
	
	
	void onSelect(int sel);
	
	
	void onReady();
	
	
	double getElapsed();
	
	
	void onClose();
	
	
	float getSpeed();
	
	
	float getOffset();
	
	
	void onReset();
	
	
	int getCurrentLevel();
	
	
	void onSave();
	
	
	void onHide();
	
}
