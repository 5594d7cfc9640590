/*
 * Binds each Taixiu message id to its class in GameApp, covering request packets and response
 * commands alike; TaixiuGame's constructor calls it for every new level. Each id from 1101 to 1114
 * appears exactly once, and each matches the @MessageType value declared on the class it is paired
 * with.
 */
package com.selbera.games.taixiu.net;

import com.game.live.core.GameApp;
import com.selbera.games.taixiu.net.request.BetRequest;
import com.selbera.games.taixiu.net.request.GameInfoRequest;
import com.selbera.games.taixiu.net.request.JoinTableRequest;
import com.selbera.games.taixiu.net.request.ReserveRequest;
import com.selbera.games.taixiu.net.response.BetAckMessage;
import com.selbera.games.taixiu.net.response.BetConfirmMessage;
import com.selbera.games.taixiu.net.response.BetResultMessage;
import com.selbera.games.taixiu.net.response.CoinUpdateMessage;
import com.selbera.games.taixiu.net.response.EmptyStateMessage;
import com.selbera.games.taixiu.net.response.RankListMessage;
import com.selbera.games.taixiu.net.response.ResultMessage;
import com.selbera.games.taixiu.net.response.SessionMessage;
import com.selbera.games.taixiu.net.response.SumBetsMessage;
import com.selbera.games.taixiu.net.response.TableUpdateMessage;

/**
 * Registers all game message classes with GameApp.
 */
public class MessageRegistry {

    /**
     * Registers every message class under its message id.
     */
    public static void registerAll() {
        GameApp app = GameApp.getInstance();

        // Ids here must stay in step with each class's @MessageType annotation, since both name
        // the same message; for example BetRequest is 1112 in both places, and changing only one
        // leaves the two disagreeing.
        app.registerScreen(1101, GameInfoRequest.class);
        app.registerScreen(1110, JoinTableRequest.class);
        app.registerScreen(1107, ReserveRequest.class);
        app.registerScreen(1102, BetResultMessage.class);
        app.registerScreen(1109, TableUpdateMessage.class);
        app.registerScreen(1108, SessionMessage.class);
        app.registerScreen(1103, SumBetsMessage.class);
        app.registerScreen(1105, CoinUpdateMessage.class);
        app.registerScreen(1106, RankListMessage.class);
        app.registerScreen(1104, ResultMessage.class);
        app.registerScreen(1111, EmptyStateMessage.class);
        app.registerScreen(1112, BetRequest.class);
        app.registerScreen(1113, BetConfirmMessage.class);
        app.registerScreen(1114, BetAckMessage.class);
    }
}
