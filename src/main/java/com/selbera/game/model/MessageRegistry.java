/*
 * Binds each numeric message id to its request or response class in the shared GameApp, and runs
 * from every BaucuaGame construction. Each id passed here equals the @MessageType value on the
 * class it registers, so the two must change together; for example, 1013 goes to PlaceBetResponse,
 * whose annotation is also 1013.
 */
package com.selbera.game.model;

import com.game.live.core.GameApp;
import com.selbera.game.model.request.GateJoinRequest;
import com.selbera.game.model.request.PlaceBetRequest;
import com.selbera.game.model.request.TableInfoRequest;
import com.selbera.game.model.response.BetUpdateResponse;
import com.selbera.game.model.response.CoinUpdateResponse;
import com.selbera.game.model.response.DiceResultResponse;
import com.selbera.game.model.response.PlaceBetResponse;
import com.selbera.game.model.response.RankResponse;
import com.selbera.game.model.response.ResetResponse;
import com.selbera.game.model.response.SessionResponse;
import com.selbera.game.model.response.SumBetsResponse;
import com.selbera.game.model.response.TableStatusResponse;

public class MessageRegistry {
    // Maps message type ids to the classes that carry them.
    public static void registerAll() {

        // Twelve classes, requests and responses alike, are registered against this one GameApp
        // instance, and the calls are not in numeric id order.
        GameApp app = GameApp.getInstance();
        app.registerScreen(1008, SessionResponse.class);

        app.registerScreen(1003, SumBetsResponse.class);
        app.registerScreen(1004, DiceResultResponse.class);

        app.registerScreen(1001, GateJoinRequest.class);
        app.registerScreen(1005, CoinUpdateResponse.class);
        app.registerScreen(1010, TableInfoRequest.class);

        app.registerScreen(1006, RankResponse.class);
        app.registerScreen(1002, TableStatusResponse.class);
        app.registerScreen(1011, ResetResponse.class);

        app.registerScreen(1012, PlaceBetRequest.class);
        app.registerScreen(1013, PlaceBetResponse.class);
        app.registerScreen(1014, BetUpdateResponse.class);
    }
}
