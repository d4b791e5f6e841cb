/*
 * Handles incoming push messages: when the app is in the background or no user is logged in, it
 * stores the push details in preferences and posts a notification that opens the public home
 * screen, also forwarding the text to the wearable provider. While the app is in the foreground
 * with a logged-in user the message is ignored here. isAppForground makes that decision by
 * scanning running processes for the app's uid.
 */
package pt.cgd.caixadirecta.intents;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.Iterator;
import java.util.List;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.wearables.samsung.ProviderService;

public class GCMListnerIntent extends GcmListenerService {

    protected static final String TAG = "GCMListner";
    private Bundle param = new Bundle();

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");

        SharedPreferences.Editor editor;
        // Login state comes from isLogin in user_Loggin and defaults to false when never written.
        SharedPreferences prefUserIsLogin = getBaseContext().getSharedPreferences("user_Loggin", Context.MODE_PRIVATE);
        boolean isLogin = prefUserIsLogin.getBoolean("isLogin",false);

        // If the app is in the background, or isLogin is false, the push is stored and shown; only
        // foreground plus logged in skips both.
        if (!isAppForground() || !isLogin)
        {
            SharedPreferences sharedPref = getBaseContext().getSharedPreferences("push_detail", Context.MODE_PRIVATE);
            editor = sharedPref.edit();
            // idPush and sendingType are written on every stored push, the other three keys only
            // when present, so a push without them leaves their previous values in place.
            editor.putString("idPush", data.getString("idPush"));
            editor.putString("sendingType", data.getString("sendingType"));
            if (data.getString("maskedPhoneNumber") != null)
                editor.putString("maskedPhoneNumber", data.getString("maskedPhoneNumber"));
            if (data.getString("subject") != null)
                editor.putString("subject", data.getString("subject"));
            if (data.getString("hasCallback") != null)
                editor.putString("hasCallback", data.getString("hasCallback"));

            // commit writes synchronously, so the details are saved before the notification that
            // leads into the app is posted.
            editor.commit();

            Log.d(TAG, "From: " + from);
            Log.d(TAG, "Message: " + message);
            sendNotification(message);
        }
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String message) {
        Intent intent = new Intent(this, PublicHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT: the pending intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;

        // Only the small icon differs by platform level: from Android M the notification icon,
        // before it the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.notif_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setContentTitle("Caixadirecta")
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .setContentTitle("Caixadirecta")
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new push replace the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

        /***TIZEN***/
        ProviderService.notificateTizen(this, "Caixadirecta", message, 0);
    }



    /**
     * Every process with the app's uid is checked and the last one found decides, so the result is
     * true only if that process has foreground importance; no match gives false.
     */
    public boolean isAppForground()
    {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = mActivityManager
                .getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        boolean isAppForground = false;
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i
                    .next();
            int uid = getApplicationInfo().uid;
            if (info.uid == uid) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppForground = true;
                } else {
                    isAppForground = false;
                }
            }

        }

        return isAppForground;
    }
}
