/*
 * Reads the file named by identifier through Downloader.readFile when run, then reaches the
 * callback by scheduling a FileReadResultTask on TaskExecutor rather than calling it directly.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class FileReadTask extends Task {
    final Downloader.ReadCallback callback;
    private Downloader downloader;
    private String identifier;

    FileReadTask(Downloader downloader, String str, Downloader.ReadCallback readCallback) {
        this.downloader = downloader;
        this.identifier = str;
        this.callback = readCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        TaskExecutor.execute(new FileReadResultTask(this, this.downloader.readFile(this.identifier)));
    }
}
