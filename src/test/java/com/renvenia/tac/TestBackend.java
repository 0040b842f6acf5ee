package com.renvenia.tac;

import stub.backend.BackendServer;

/** Starts the backend stand-in once per test JVM and points the app's base URL (tac.base_url) at it. */
public final class TestBackend {
    private static BackendServer server;
    private static Object glideCheckedFor;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        // Glide keeps its singleton across tests, built on an earlier test's application: each test gets its own.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (glideCheckedFor != app) {
            glideCheckedFor = app;
            if (com.bumptech.glide.Glide.isInitialized()) {
                android.content.Context glideContext = com.bumptech.glide.Glide.get(app).getContext();
                if (glideContext != app && glideContext != app.getApplicationContext()) {
                    com.bumptech.glide.Glide.tearDown();
                }
            }
        }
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
