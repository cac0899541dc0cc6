/*
 * Delivers the string produced by a FileReadTask to that task's read callback; FileReadTask
 * schedules it once the read is done.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class FileReadResultTask extends Task {
    private String data;
    private FileReadTask readTask;

    FileReadResultTask(FileReadTask readTask, String str) {
        this.readTask = readTask;
        this.data = str;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.readTask.callback.onRead(this.data);
    }
}
