/*
 * Builds, without showing, a Toast from a string resource id; the caller still calls show().
 */
package com.elvoro.KTnC.component;

import android.content.Context;
import android.widget.Toast;

public final class ToastMaker {
	public static Toast makeText(Context context, int resId, int duration) {
		return Toast.makeText(context, resId, duration);
	}
}
