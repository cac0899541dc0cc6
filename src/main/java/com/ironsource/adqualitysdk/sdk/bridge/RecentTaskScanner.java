/*
 * Walks the app's own tasks from ActivityManager.getAppTasks. For each task whose base activity is
 * in a target package, it passes that task's top activity to handleMatch. The package test,
 * handleMatch and the activity manager are inherited from TaskScanner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public final class RecentTaskScanner extends TaskScanner {
    public RecentTaskScanner(Context context, TaskScanCallback callback) {
        super(context, callback);
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.TaskScanner
    public final void scan() {
        List<ActivityManager.AppTask> taskList = this.activityManager.getAppTasks();
        for (ActivityManager.AppTask task : taskList) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // A task with no info or no base activity is skipped, and the scan moves on to the
            // next one.
            if (info != null && info.baseActivity != null && isTargetPackage(info.baseActivity.getPackageName())) {
                ComponentName baseActivity = info.baseActivity;
                handleMatch(info.topActivity);
            }
        }
    }
}
