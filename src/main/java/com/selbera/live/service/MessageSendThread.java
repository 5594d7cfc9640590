package com.selbera.live.service;

import java.util.ArrayList;
import java.util.List;

import app.message.base.Packet;
import app.network.ServerClient;

/**
 * The send path of the main connection: packets are held until a login succeeds
 * (LoginResponse calls flushPending), then go out in order. A lost connection holds them again.
 */
public class MessageSendThread {
    private static final MessageSendThread instance = new MessageSendThread();
    private final List<Packet> pending = new ArrayList<>();
    private ServerClient client;
    private boolean open;

    public static MessageSendThread getInstance() {
        return instance;
    }

    synchronized void attach(ServerClient client) {
        this.client = client;
        open = false;
    }

    synchronized void send(Packet packet) {
        if (open) {
            client.sendPacket(packet);
        } else {
            pending.add(packet);
        }
    }

    synchronized void hold() {
        open = false;
    }

    public synchronized void flushPending() {
        open = client != null;
        if (!open) return;
        for (Packet packet : pending) {
            client.sendPacket(packet);
        }
        pending.clear();
    }
}
