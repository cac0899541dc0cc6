package com.ironsource.adqualitysdk.sdk.bridge;

final class DownloaderTask2 extends Task {
    DownloaderTask2(Downloader.LoadCallback callback) {
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        // Nothing to do.
    }
}
