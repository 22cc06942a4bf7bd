package com.bririzo.helper.app;

/**
 * Runs initialization off the calling thread so the splash screen stays responsive.
 */
final class SetupThread extends Thread {
    final AppInitializer activity;
    final DataSetup setup;

    SetupThread(final AppInitializer activity, final DataSetup setup) {
        this.activity = activity;
        this.setup = setup;
    }

    @Override
    public final void run() {
        // Work runs on this background thread, not the UI thread.
        this.activity.runInitialization(this.setup);
    }
}
