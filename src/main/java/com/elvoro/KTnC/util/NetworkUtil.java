/*
 * Reads the active network from GlobalApplication's ConnectivityManager: none at all, or one that
 * is not connected, gives false.
 */
package com.elvoro.KTnC.util;

import android.net.NetworkInfo;

import com.elvoro.KTnC.global.GlobalApplication;

public final class NetworkUtil {
	/**
	 * 网络是否已连接
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo info = GlobalApplication.getInstance().getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
