/*
 * Reports connectivity changes to one listener. Each broadcast re-reads the active network from
 * ConnectivityManager and compares it with the last state kept in mConnected. The listener is
 * called only when the state differs.
 */
package pt.cgd.caixadirecta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener when the device's connectivity changes. The sticky broadcast delivered on
 * registration only records the current state.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

	public interface NetworkStateChangedListener {
		void onNetworkStateChanged(boolean isConnected);
	}

	private final NetworkStateChangedListener mListener;
	private Boolean mConnected;

	public NetworkBroadcastReceiver(NetworkStateChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		// On the first call mConnected is null, so a sticky replay only seeds the state, while any
		// other first broadcast notifies. Later, connected then disconnected notifies, but
		// disconnected twice does not.
		boolean changed = mConnected == null ? !isInitialStickyBroadcast() : mConnected != connected;
		mConnected = connected;
		if (changed && mListener != null) {
			mListener.onNetworkStateChanged(connected);
		}
	}
}
