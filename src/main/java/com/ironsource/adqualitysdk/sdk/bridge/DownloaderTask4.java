package com.ironsource.adqualitysdk.sdk.bridge;

final class DownloaderTask4 extends Task {
    final Downloader.StorageCallback callback;
    private Downloader downloader;
    private String identifier;
    private long validity;

    DownloaderTask4(Downloader downloader, String str, long j, Downloader.StorageCallback storageCallback) {
        this.downloader = downloader;
        this.identifier = str;
        this.validity = j;
        this.callback = storageCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        TaskExecutor.execute(new DownloaderTask45(this, this.downloader.isStored(this.identifier, this.validity)));
    }
}
