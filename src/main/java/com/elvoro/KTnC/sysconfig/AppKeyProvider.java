/*
 * Returns the app_key string resource through the given Context, so resource qualifiers apply.
 */
package com.elvoro.KTnC.sysconfig;

import android.content.Context;

import com.elvoro.KTnC.R;

public final class AppKeyProvider {
	/**
	 * 云服务的AppKey，随应用资源发布
	 */
	public static String getAppKey(Context context) {
		return context.getString(R.string.app_key);
	}
}
