/*
 * Accepts a load callback but neither stores nor calls it, so running this task does nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class EmptyLoadTask extends Task {
    EmptyLoadTask(Downloader.LoadCallback callback) {
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        // Nothing to do.
    }
}
