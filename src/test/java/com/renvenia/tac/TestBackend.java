package com.renvenia.tac;

import stub.backend.BackendServer;

/** Starts the backend stand-in once per test JVM and points the app's base URL (tac.base_url) at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(0);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("tac.base_url", server.baseUrl());
        }
        return server;
    }
}
