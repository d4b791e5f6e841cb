/*
 * Stand-in for the Samsung Accessory SDK's SASocket (com.samsung.android.sdk.accessory): a
 * connection to a paired Samsung watch. Without the accessory framework no socket is ever open.
 */
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {

	protected SASocket(String name) {
	}

	public void send(int channelId, byte[] data) throws IOException {
		throw new IOException("No Samsung accessory service");
	}

	/** Called by the accessory framework when the watch goes away. */
	protected void onServiceConnectionLost(int reason) {
	}
}
