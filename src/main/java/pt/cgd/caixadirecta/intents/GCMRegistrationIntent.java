package pt.cgd.caixadirecta.intents;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import org.apache.commons.codec.binary.Base64;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GravacaoContractoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;

/**
 * IntentService that obtains the GCM registration token and submits it to the backend when it changes.
 */
public class GCMRegistrationIntent extends IntentService {

    private static final String TAG = "RegIntentService";

    public GCMRegistrationIntent() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken can block on the network. That is allowed here because onHandleIntent runs
            // on the IntentService worker thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Log.i(TAG, "GCM Registration Token obtained");
            // The stored "pushToken" holds the Base64 form, so the comparison below must use the
            // same encoding. getBytes uses the platform default charset.
            String token64 = new String(Base64.encodeBase64(token.getBytes()));
            Log.i(TAG, "GCM Registration Token Base64 encoded");

            SharedPreferences sharedPref = getBaseContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE);
            // The empty default makes the first run always differ, which always submits.
            String pushTokenSaved = sharedPref.getString("pushToken", "");

            //situation were the token changes, we need store it and than submit to the backend
            if (!pushTokenSaved.equals(token64)) {
                SharedPreferences.Editor editor = sharedPref.edit();
                // The token is stored before submitting. A later run with the same token therefore
                // does not submit again, unless the service refuses this submission (see taskDone).
                editor.putString("pushToken", token64);
                editor.commit();

                submitPushToken(token64);
            }

        } catch (Exception e) {
            // Failures are only logged and not retried here. A later token refresh starts this
            // service again.
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }


    /**
     * Submits the push token, together with the device details, to the backend
     */
    private void submitPushToken(String token) {

        SaveCxdDeviceIn inputSave = new SaveCxdDeviceIn();
        // The device token field carries ANDROID_ID. The GCM token goes in setDevicePushToken.
        inputSave.setDeviceToken(Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        inputSave.setDeviceAppVersion(AppSettingsUrl.appVersion);
        BluetoothAdapter blAdapter = BluetoothAdapter.getDefaultAdapter();

        // Uses the user-visible Bluetooth name when an adapter exists, otherwise the model name.
        if (blAdapter != null) {
            inputSave.setDeviceName(blAdapter.getName());
        } else {
            inputSave.setDeviceName(Build.MODEL);
        }

        inputSave.setDeviceOs("Android " + Build.VERSION.RELEASE);
        inputSave.setDevicePushToken(token);
        inputSave.setDeviceType(Build.MANUFACTURER + " " + Build.MODEL);

        ViewTaskManager.launchTask(GravacaoContractoViewModel.doSaveCxdDevicePublicTask(inputSave, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The task is unregistered when it completes, whatever the response.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.GravacaoContratoTask);
                // A refused submission forgets the token stored as sent, so the next run submits it again.
                if (!result.getMessageResult().equals(""))
                    getBaseContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE).edit().remove("pushToken").commit();
            }
        }), ViewTaskManager.ViewTaskManagerEnum.GravacaoContratoTask);
    }


}
