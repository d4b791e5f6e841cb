package pt.cgd.caixadirecta.intents;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity launched from the "don't show again" notification action.
 * It cancels the notification and records its id so it is never shown again.
 */
public class GCMDismissVantagensActivity extends Activity {
    private static final String TAG = "RegIntentService";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            Log.i(TAG, "ENTROU GCM Dismiss Vantagens");

            // The id has the form "<number>_<text>", as built by GeofenceTransitionsIntent. Only
            // the number before the first "_" is used below.
            String id = (String)getIntent().getExtras().get("id");

            if (id != null && !id.equals("")){
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Adds the same 10000 offset GeofenceTransitionsIntent uses as the notification
                // id. For example, "42_x" cancels 10042.
                mNotificationManager.cancel(Integer.parseInt(id.split("_")[0])+10000);
                Log.i(TAG, "GCM Dismiss Vantagens: "+Integer.parseInt(id.split("_")[0]));
                Log.i(TAG, "GCM Dismiss Vantagens: "+id);

                //place the id onto the shared preferences, to be used in future notifications
                SharedPreferences sharedPrefVant = getBaseContext().getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE);
                String removeForever = sharedPrefVant.getString("removeForever", "");

                if (!(removeForever + ",").contains("," + id.split("_")[0] + ","))
                {
                    SharedPreferences.Editor editor = sharedPrefVant.edit();
                    // Appends to the comma-separated list GeofenceTransitionsIntent checks before
                    // notifying. For example, "" becomes ",42", then ",42,7".
                    editor.putString("removeForever", removeForever + "," + id.split("_")[0]);
                    editor.commit();
                }

            }

            finish();

        }catch(Exception e){
        }
    }


}
