/*
 * Callback through which GlobalApplication's listeners receive each broadcast its ScreenReceiver
 * gets.
 */
package com.elvoro.KTnC.global;

import android.content.Intent;

public interface IntentListener {
	void onIntent(Intent intent);
}
