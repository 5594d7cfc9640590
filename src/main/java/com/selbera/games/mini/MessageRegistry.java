package com.selbera.games.mini;

import com.game.live.core.GameApp;
import com.selbera.event.BaCaySessionEvent;
import com.selbera.event.BetChangedEvent;
import com.selbera.event.BetEvent;
import com.selbera.event.CayResultEvent;
import com.selbera.event.CoinPacksEvent;
import com.selbera.event.CoinUpdateEvent;
import com.selbera.event.EmptyEvent;
import com.selbera.event.GateCompleteEvent;
import com.selbera.event.RankingEvent;
import com.selbera.event.ReadyEvent;
import com.selbera.event.ReadyUserEvent;
import com.selbera.event.SitInfosEvent;
import com.selbera.event.SitInfosUpdateEvent;
import com.selbera.event.TableEvent;
import com.selbera.event.UserInfoEvent;
import com.selbera.event.UserJoinEvent;
import com.selbera.event.UserStateEvent;
import com.selbera.model.BetInfo;
import com.selbera.model.CoinWinInfo;
import com.selbera.model.ReadyMessage;
import com.selbera.model.TableJoinMessage;
import com.selbera.model.TableLeaveMessage;
import com.selbera.model.TableMessage;
import com.selbera.model.TableStartMessage;
import com.selbera.model.TableStateMessage;
import com.selbera.model.UserTableMessage;

/**
 * Binds the Ba Cay message ids (2001-2028) to their classes; each id equals the class's
 * @MessageType.
 */
public class MessageRegistry {
    public static void registerAll() {
        GameApp app = GameApp.getInstance();
        app.registerScreen(2001, CoinWinInfo.class);
        app.registerScreen(2002, CoinUpdateEvent.class);
        app.registerScreen(2003, GateCompleteEvent.class);
        app.registerScreen(2004, CayResultEvent.class);
        app.registerScreen(2005, CoinPacksEvent.class);
        app.registerScreen(2006, RankingEvent.class);
        app.registerScreen(2007, TableMessage.class);
        app.registerScreen(2008, BaCaySessionEvent.class);
        app.registerScreen(2009, TableStartMessage.class);
        app.registerScreen(2010, EmptyEvent.class);
        app.registerScreen(2011, TableStateMessage.class);
        app.registerScreen(2012, SitInfosEvent.class);
        app.registerScreen(2013, SitInfosUpdateEvent.class);
        app.registerScreen(2014, TableLeaveMessage.class);
        app.registerScreen(2016, TableEvent.class);
        app.registerScreen(2017, UserStateEvent.class);
        app.registerScreen(2018, UserInfoEvent.class);
        app.registerScreen(2019, TableJoinMessage.class);
        app.registerScreen(2020, UserJoinEvent.class);
        app.registerScreen(2021, BetInfo.class);
        app.registerScreen(2022, BetEvent.class);
        app.registerScreen(2023, BetChangedEvent.class);
        app.registerScreen(2024, ReadyMessage.class);
        app.registerScreen(2025, ReadyEvent.class);
        app.registerScreen(2026, ReadyUserEvent.class);
        app.registerScreen(2028, UserTableMessage.class);
    }
}
