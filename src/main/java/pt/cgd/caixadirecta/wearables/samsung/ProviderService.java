package pt.cgd.caixadirecta.wearables.samsung;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import org.json.JSONObject;

/**
 * The app's agent for a paired Samsung (Tizen) watch: keeps the watch connection and sends it
 * the app's notices. With no watch connected a notice is dropped.
 */
public class ProviderService extends SAAgent {

	private static final String TAG = "ProviderService";
	private static final int CHANNEL_ID = 104;

	private static ServiceConnection mConnection;

	public ProviderService() {
		super(TAG, ServiceConnection.class);
	}

	@Override
	protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
		if (result == CONNECTION_SUCCESS)
			mConnection = (ServiceConnection) socket;
	}

	/**
	 * Sends a notice (title, text and the id of the phone's notification) to the watch.
	 */
	public static void notificateTizen(Context context, String title, String message, int id) {
		ServiceConnection connection = mConnection;
		if (connection == null)
			return;

		try {
			JSONObject notice = new JSONObject();
			notice.put("id", id);
			notice.put("title", title);
			notice.put("message", message);
			connection.send(CHANNEL_ID, notice.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			Log.e(TAG, "notificateTizen", e);
		}
	}

	public class ServiceConnection extends SASocket {

		public ServiceConnection() {
			super(ServiceConnection.class.getName());
		}

		@Override
		protected void onServiceConnectionLost(int reason) {
			mConnection = null;
		}
	}
}
