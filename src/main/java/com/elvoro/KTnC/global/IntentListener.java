package com.elvoro.KTnC.global;

import android.content.Intent;

public abstract interface IntentListener {
	public abstract void onIntent(Intent intent);
}
