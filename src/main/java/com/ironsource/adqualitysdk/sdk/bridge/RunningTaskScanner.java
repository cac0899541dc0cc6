/*
 * Like RecentTaskScanner, but reads ActivityManager.getRunningTasks, capped at ten tasks. For each
 * task whose base activity is in a target package, it passes the top activity to handleMatch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public final class RunningTaskScanner extends TaskScanner {
    public RunningTaskScanner(Context context, TaskScanCallback callback) {
        super(context, callback);
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.TaskScanner
    public final void scan() {
        List<ActivityManager.RunningTaskInfo> taskList = this.activityManager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            if (task != null && isTargetPackage(task.baseActivity.getPackageName())) {
                ComponentName baseActivity = task.baseActivity;
                handleMatch(task.topActivity);
            }
        }
    }
}
