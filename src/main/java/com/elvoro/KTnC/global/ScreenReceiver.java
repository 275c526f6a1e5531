/*
 * Receiver that GlobalApplication registers for screen on/off broadcasts. On screen-on with no
 * network, while the app is in front, it shows a short network-unreachable toast. For every intent
 * it receives, it calls each registered IntentListener in order.
 */
package com.elvoro.KTnC.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvoro.KTnC.R;
import com.elvoro.KTnC.cloudmessage.CloudPushChecker;
import com.elvoro.KTnC.component.ToastMaker;
import com.elvoro.KTnC.util.NetworkUtil;

final class ScreenReceiver extends BroadcastReceiver {

	final GlobalApplication application;

	ScreenReceiver(GlobalApplication application) {
		this.application = application;
	}


	@Override
	public final void onReceive(Context context, Intent intent)  {
		if(!NetworkUtil.isNetworkAvailable() && Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && CloudPushChecker.isAppOnTop(GlobalApplication.getInstance().getPackageName(), GlobalApplication.getInstance()))
		{
			ToastMaker.makeText(context, R.string.kErrorNetworkNotReachable, Toast.LENGTH_SHORT).show();
		}
		// Dispatch holds the list's monitor, so add/removeListener on other threads wait. size()
		// is re-read on every pass of the loop.
		synchronized (application.listeners) {
			for(int i = 0; i < application.listeners.size(); i++)
			{
				final IntentListener intentlistener = application.listeners.get(i);
				intentlistener.onIntent(intent);
			}
		}

	}
}
