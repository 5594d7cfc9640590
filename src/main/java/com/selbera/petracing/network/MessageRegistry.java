/*
 * Maps each numeric message id to its request or response class on the shared GameApp, so messages
 * can be matched to a type. It runs from the PetRacingGame constructor, before start queues any
 * asset.
 */
package com.selbera.petracing.network;

import com.game.live.core.GameApp;
import com.selbera.petracing.network.request.BetRequest;
import com.selbera.petracing.network.request.EnterGateRequest;
import com.selbera.petracing.network.request.HeartbeatRequest;
import com.selbera.petracing.network.request.TableInfoRequest;
import com.selbera.petracing.network.response.BetReply;
import com.selbera.petracing.network.response.BetResponse;
import com.selbera.petracing.network.response.CoinResponse;
import com.selbera.petracing.network.response.GateResponse;
import com.selbera.petracing.network.response.RaceResultResponse;
import com.selbera.petracing.network.response.RankResponse;
import com.selbera.petracing.network.response.SessionResponse;
import com.selbera.petracing.network.response.StartResponse;
import com.selbera.petracing.network.response.SumBetsResponse;
import com.selbera.petracing.network.response.WaitingResponse;

public class MessageRegistry {

    /**
     * Each id here matches the MessageType annotation on its class, and the ids cover 1051 through
     * 1064 once each. Requests and responses are registered through the same call.
     */
    public static void registerMessages(){
        GameApp game = GameApp.getInstance();
        game.registerScreen(1051, EnterGateRequest.class);
        game.registerScreen(1060, TableInfoRequest.class);
        game.registerScreen(1057, HeartbeatRequest.class);
        game.registerScreen(1052, GateResponse.class);
        game.registerScreen(1059, WaitingResponse.class);
        game.registerScreen(1058, SessionResponse.class);
        game.registerScreen(1053, SumBetsResponse.class);
        game.registerScreen(1055, CoinResponse.class);
        game.registerScreen(1056, RankResponse.class);
        game.registerScreen(1054, RaceResultResponse.class);
        game.registerScreen(1061, StartResponse.class);
        game.registerScreen(1062, BetRequest.class);
        game.registerScreen(1063, BetResponse.class);
        game.registerScreen(1064, BetReply.class);
    }
}
