package com.ironsource.adqualitysdk.sdk.bridge;

final class DownloaderTask54 extends Task {
    private String data;
    private DownloaderTask5 readTask;

    DownloaderTask54(DownloaderTask5 readTask, String str) {
        this.readTask = readTask;
        this.data = str;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.readTask.callback.onRead(this.data);
    }
}
