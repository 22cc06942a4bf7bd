/*
 * Runs AppInitializer.runInitialization with the given DataSetup on its own thread once start is
 * called.
 */
package com.bririzo.helper.app;

final class SetupThread extends Thread {
    final AppInitializer owner;
    final DataSetup setup;

    SetupThread(final AppInitializer owner, final DataSetup setup) {
        this.owner = owner;
        this.setup = setup;
    }

    @Override
    public final void run() {
        this.owner.runInitialization(this.setup);
    }
}
