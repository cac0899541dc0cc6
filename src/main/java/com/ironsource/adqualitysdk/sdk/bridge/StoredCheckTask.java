/*
 * Asks the downloader whether the item named by identifier is stored within the given validity
 * value, and delivers the boolean answer by scheduling a StoredCheckResultTask on TaskExecutor
 * rather than calling the callback itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StoredCheckTask extends Task {
    final Downloader.StorageCallback callback;
    private Downloader downloader;
    private String identifier;
    private long validity;

    StoredCheckTask(Downloader downloader, String str, long j, Downloader.StorageCallback storageCallback) {
        this.downloader = downloader;
        this.identifier = str;
        this.validity = j;
        this.callback = storageCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        TaskExecutor.execute(new StoredCheckResultTask(this, this.downloader.isStored(this.identifier, this.validity)));
    }
}
