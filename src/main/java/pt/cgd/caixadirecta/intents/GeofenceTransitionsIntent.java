/*
 * Receives geofence enter and exit events from location services and turns the first triggered
 * geofence into a notification titled Vantagens Caixa. Each request id carries a numeric id and a
 * message separated by "_"; the numeric part keys the notification id, its pending intents and two
 * comma-separated preference lists shared with GCMDismissVantagensActivity: ids already shown and
 * ids dismissed permanently. A notification is posted at most once per id, never for a dismissed
 * id, and no more than once every 24 hours overall, judged by a timestamp stored after each post.
 */
package pt.cgd.caixadirecta.intents;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.activities.VantagensCaixaActivity;
import pt.cgd.caixadirecta.wearables.samsung.ProviderService;

/**
 * Listener for geofence transition changes.
 *
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofences.
 */

public class GeofenceTransitionsIntent extends IntentService {
    protected static final String TAG = "GeofenceTransitionsIS";

    public GeofenceTransitionsIntent() {
        super(TAG);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * Handles incoming intents.
     * @param intent sent by Location Services. This Intent is provided to Location Services
     *        (inside a PendingIntent) when addGeofences() is called
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An error event only logs its code; no notification follows.
        if (geofencingEvent.hasError()) {
            String errorMessage = "" + geofencingEvent.getErrorCode();
            Log.e(TAG, errorMessage);
        } else {
            // Get the transition type.
            int geofenceTransition = geofencingEvent.getGeofenceTransition();
            // Test that the reported transition was of interest.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                    geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                // Get the geofences that were triggered. A single event can trigger multiple geofences.
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // Get the transition details as a list of request ids.
                List<String> geofenceTransitionDetails = getGeofenceTransitionDetails(
                        this,
                        geofenceTransition,
                        triggeringGeofences
                );

                // Send notification and log the transition details.
                sendNotification(geofenceTransitionDetails);
            } else {
                // Log the error.
                Log.e(TAG, "ERROR 1");
            }
        }
    }





    /**
     * Gets the request ids of the triggered geofences.
     *
     * @param context               The app context.
     * @param geofenceTransition    The ID of the geofence transition.
     * @param triggeringGeofences   The geofence(s) triggered.
     * @return                      The request ids of the triggered geofences.
     */
    private List<String> getGeofenceTransitionDetails(
            Context context,
            int geofenceTransition,
            List<Geofence> triggeringGeofences) {

        // Collects the request id of each triggering geofence in the order given; the transition
        // type and context do not affect the result.
        List<String> out = new ArrayList<>();

        List<String> triggeringGeofencesIdsList = new ArrayList<>();

        for (Geofence geofence : triggeringGeofences) {
            out.add(geofence.getRequestId());
        }

        return out;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void  sendNotification(List<String> notificationDetails) {
        try{
            // The same pattern reads and writes the last-notification timestamp, so both sides
            // must stay in step.
            SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss" );

            SharedPreferences sharedPrefVant = getBaseContext().getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE);
            String alreadyShow = sharedPrefVant.getString("alreadyShow", "");
            String removeForever = sharedPrefVant.getString("removeForever", "");

            // Lists are stored as ids each preceded by a comma, e.g. ",7,12", so splitting yields
            // an empty first entry that matches no id.
            List<String> removeForerverList = Arrays.asList(removeForever.split(","));
            List<String> alreadyShowList = Arrays.asList(alreadyShow.split(","));

            //verificar data da ultima notificação vs datahora atual
            Date dataUltimaNotificacao = sdf.parse(sharedPrefVant.getString("dataUltimaNotificacao", "2000-01-01 00:00:01"));
            // When no timestamp is stored, a default far in the past is parsed, so the first event
            // always passes the 24-hour check.
            Calendar dataAgora = Calendar.getInstance();
            dataAgora.add(Calendar.HOUR, -24);

            // Now minus 24 hours is compared with the last post: after a post at 10:00, an event
            // at 09:00 the next day gives 09:00 the day before, which is earlier, so nothing is
            // shown; from 10:00 on it is allowed.
            if (dataAgora.getTime().before(dataUltimaNotificacao)){
                Log.i(TAG, "AINDA nao chegou a hora de voltar a notificar");
            }else{
                // Only the first triggered id is used; an empty list throws here and the catch
                // below logs it.
                String not = notificationDetails.get(0);
                Intent notificationIntent = new Intent(getApplicationContext(), VantagensCaixaActivity.class);

                // The destination activity receives the whole request id, message part included.
                notificationIntent.putExtra("requestID", not);

                // Construct a task stack.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);;

                // Add the main Activity to the task stack as the parent.
                stackBuilder.addParentStack(VantagensCaixaActivity.class);

                // Push the content Intent onto the stack.
                stackBuilder.addNextIntent(notificationIntent);

                // Get a PendingIntent containing the entire back stack.
                PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(not.split("_")[0]),PendingIntent.FLAG_UPDATE_CURRENT);

                // The content intent above uses the numeric id as request code, so each id gets
                // its own pending intent whose extras FLAG_UPDATE_CURRENT refreshes. Ids already
                // shown are checked before permanently dismissed ones, both by exact match of the
                // numeric part.
                if (alreadyShowList.contains(not.split("_")[0])){
                    Log.i(TAG, "Esta notificacao ja foi enviada");
                }else if (removeForerverList.contains(not.split("_")[0])){
                    Log.i(TAG, "Esta notificacao ja foi removida para sempre");
                }else{
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

                    // The dismiss action opens GCMDismissVantagensActivity with the full id, which
                    // cancels this notification and adds the numeric part to removeForever.
                    Intent discardIntent = new Intent(this, GCMDismissVantagensActivity.class);
                    discardIntent.putExtra("id", not);


                     // The request code is the numeric id plus 10000, distinct from the content
                     // intent's code for the same id: id 7 gives 10007 here and 7 above.
                     PendingIntent pend = PendingIntent.getActivity(getApplicationContext(), Integer.parseInt(not.split("_")[0])+10000 /*Request code */, discardIntent,0);
                     NotificationCompat.Action action =  new NotificationCompat.Action.Builder(R.drawable.trash_recyclebin_empty_closed, "Não voltar a mostrar", pend).build();

                    // The message is only the text between the first and second "_", e.g.
                    // "7_Offer_today" shows "Offer".
                    String message = not.split("_")[1];

                    // The two branches differ only in the small icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        builder
                                .setSmallIcon(R.drawable.notif_icon)
                                .setOnlyAlertOnce(true)
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                .setColor(Color.BLUE)
                                .setContentTitle("Vantagens Caixa")
                                .setContentText(message)
                                .addAction(action)
                                .setWhen(0)
                                .setPriority(Notification.PRIORITY_MAX)
                                .extend(new NotificationCompat.WearableExtender().addAction(action))
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(notificationPendingIntent)
                            ;
                    } else {
                        builder
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setOnlyAlertOnce(true)
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                .setColor(Color.BLUE)
                                .setContentTitle("Vantagens Caixa")
                                .setContentText(message)
                                .addAction(action)
                                .setWhen(0)
                                .setPriority(Notification.PRIORITY_MAX)
                                .extend(new NotificationCompat.WearableExtender().addAction(action))
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(notificationPendingIntent);
                    }

                    builder.setAutoCancel(true);
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // Same value as the dismiss request code, and the id
                    // GCMDismissVantagensActivity cancels.
                    int notificationId = Integer.parseInt(not.split("_")[0])+10000;
                    mNotificationManager.notify(notificationId, builder.build());

                    // The wearable provider receives the same title, message and id.
                    ProviderService.notificateTizen(this, "Vantagens Caixa", message, notificationId);

                    Log.i(TAG, not);

                    //place the id onto the shared preferences, to be used in future notifications
                    SharedPreferences.Editor editor = sharedPrefVant.edit();
                    // Appending ",id" keeps the leading-comma format read above; the timestamp
                    // written next starts a new 24-hour wait.
                    editor.putString("alreadyShow", alreadyShow + "," + not.split("_")[0]);
                    String date = sdf.format(new Date());
                    editor.putString("dataUltimaNotificacao", date);
                    editor.commit();
                }
            }

        }catch(Exception e){
            // Any failure, such as a non-numeric id part or a request id without "_", ends up
            // logged here.
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Maps enter and exit transitions to short labels and anything else to a fallback label.
     */
    private String getTransitionString(int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "ENTROU";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "SAIU";
            default:
                return "OUTRO";
        }
    }

}
