package pt.cgd.caixadirecta.intents;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GCMTokenListnerIntent extends InstanceIDListenerService {
    protected static final String TAG = "GCMToken";
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Called when a new token is generated or the old one was revoked.
     * The new one will be catch by the Intent and than submited to the backend over a WS
     */
    @Override
    public void onTokenRefresh() {
        // The refresh work is done in GCMRegistrationIntent. It fetches the new token and submits
        // it only if it differs from the stored one.
        Intent intent = new Intent(this, GCMRegistrationIntent.class);
        startService(intent);
    }
}
