/*
 * Stateless singleton task that creates a new home screen. The accept flow hands it on when the
 * app is offline.
 */
package com.zenvodor.fluencymobile.activity;

final class OpenHomeRunnable implements Runnable {
    private static final OpenHomeRunnable INSTANCE = new OpenHomeRunnable();

    private OpenHomeRunnable() {
    }

    public static Runnable instance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        new com.zenvodor.fluencymobile.activity.HomeScreen().cn();
    }
}
