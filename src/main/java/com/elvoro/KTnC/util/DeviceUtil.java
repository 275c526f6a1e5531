/*
 * Reads Build.VERSION.SDK_INT on each call; GlobalApplicationTest expects sdkStatus to equal it.
 */
package com.elvoro.KTnC.util;

import android.os.Build;

public final class DeviceUtil {
	/**
	 * 获取设备的Android API级别
	 */
	public static int getSdkStatus() {
		return Build.VERSION.SDK_INT;
	}
}
