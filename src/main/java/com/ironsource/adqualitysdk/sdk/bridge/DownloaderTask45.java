package com.ironsource.adqualitysdk.sdk.bridge;

final class DownloaderTask45 extends Task {
    private boolean found;
    private DownloaderTask4 storeTask;

    DownloaderTask45(DownloaderTask4 storeTask, boolean z) {
        this.storeTask = storeTask;
        this.found = z;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.storeTask.callback.onStored(this.found);
    }
}
