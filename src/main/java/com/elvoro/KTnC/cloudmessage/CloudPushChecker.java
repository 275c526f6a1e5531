/*
 * Reports whether the process whose name equals packageName runs at exactly IMPORTANCE_FOREGROUND,
 * by scanning ActivityManager's running processes. The first process with that name decides; a
 * null list or no match gives false, and a visible or service importance counts as not on top.
 */
package com.elvoro.KTnC.cloudmessage;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class CloudPushChecker {
	/**
	 * 该包的进程是否在前台
	 */
	public static boolean isAppOnTop(String packageName, Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (packageName.equals(process.processName)) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
