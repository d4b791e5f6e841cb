/*
 * Stand-in for the Samsung Accessory SDK's SAAgent (com.samsung.android.sdk.accessory), the
 * device service that links the app to a paired Samsung (Tizen) watch. The SDK is not served by
 * any registry; this stand-in has no accessory framework behind it, so no watch ever connects.
 */
package com.samsung.android.sdk.accessory;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class SAAgent extends Service {

	public static final int CONNECTION_SUCCESS = 0;

	protected SAAgent(String name, Class<? extends SASocket> socketClass) {
	}

	/** Called by the accessory framework once a watch connection is set up (never, here). */
	protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
