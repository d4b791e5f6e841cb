/*
 * Registers Google Play services geofences around cached partner contact locations.
 * updateGeofences reads the last partner list saved as JSON in SharedPreferences and flattens
 * partners and their contacts into PartnerContact items with decimal coordinates. It sorts them by
 * angular distance from the given position with distanceFrom. The nearest 100 go to
 * addGeoFencesVantagensCaixa, which builds an enter-only GeofencingRequest. The request is
 * registered with a PendingIntent to GeofenceTransitionsIntent, and removeGeofences drops one
 * fence by its request id; the GoogleApiClient must be connected for registration to happen.
 */
package pt.cgd.caixadirecta.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.analytics.tracking.android.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import pt.cgd.caixadirecta.intents.GeofenceTransitionsIntent;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.Contact;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.Partner;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.PartnerContact;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.VantagensCaixaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;

public class GeofenceUtils
{

    /**
     * Fence radius in metres, the unit setCircularRegion takes.
     */
    private static int GEOFENCERADIUS = 25;


    public static GeofencingRequest addGeoFencesVantagensCaixa(PartnerContact[] arrLpc)
    {
        List<Geofence> geofenceList = new ArrayList<Geofence>();

        for (int i = 0; i < arrLpc.length; i++)
        {
            PartnerContact pc = arrLpc[i];

            // The leading index keeps ids unique within one request even when title, discount and
            // address repeat.
            String requestId = i + "_" + pc.getTitle() + " " + pc.getDiscountValue() + "_" + pc.getAddress();

            // Caps the descriptive part at 75 characters before the coordinates are appended, so
            // the coordinates always survive in full at the end of the id.
            if (requestId.length() > 75)
            {
                requestId = requestId.substring(0, 75);
            }

            Geofence fence = new Geofence.Builder()
                    .setRequestId(requestId + "_" + pc.getLatitude() + "_" + pc.getLongitude())
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .setCircularRegion(pc.getLatitude(), pc.getLongitude(), GEOFENCERADIUS)
                    .setExpirationDuration(-1)
                    .build();
            geofenceList.add(fence);
        }

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // Fires an enter event straight away for any fence the device is already inside.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofenceList);

        return builder.build();
    }

    private static double deg2rad(double deg)
    {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad)
    {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Uses the spherical law of cosines and returns the central angle in degrees, not metres,
     * which is enough for ordering. Clamping stops rounding from pushing the cosine past 1 and
     * making acos return NaN. Two equator points one degree of longitude apart give cos(1°), so
     * the result is 1.0.
     */
    public static Double distanceFrom(double origLatitude, double origLongitude, double destLatitude, double destLongitude)
    {
        double theta = destLongitude - origLongitude;
        double dist = (Math.sin(deg2rad(destLatitude))) * Math.sin(deg2rad(origLatitude)) + (Math.cos(deg2rad(destLatitude)) * Math.cos(deg2rad(origLatitude)) * Math.cos(deg2rad(theta)));
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
        dist = rad2deg(dist);

        return dist;
    }

    public static void updateGeofences(Context ctx, GoogleApiClient googleApiClient, final double lat, final double lon)
    {
        try
        {
            SharedPreferences sharedPrefVant = ctx.getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE);
            // An empty string, the default when nothing was saved, skips all work.
            String lastUpdateJson = sharedPrefVant.getString("lastUpdateJson", "");

            if (!lastUpdateJson.equals(""))
            {
                VantagensCaixaOut vanSaved = (VantagensCaixaOut) GenericJsonSerializer.deserialize(lastUpdateJson, VantagensCaixaOut.class);

                if (vanSaved != null)
                {
                    if (vanSaved.getPartner().size() != 0)
                    {
                        List<PartnerContact> lpc = new ArrayList<PartnerContact>();

                        for (Partner p : vanSaved.getPartner())
                        {
                            for (Contact c : p.getContacts())
                            {
                                PartnerContact pc = new PartnerContact();
                                pc.setPostalCode(c.getPostalCode());
                                pc.setDiscountValue(p.getDiscountValue());
                                pc.setLocality(c.getLocality());
                                pc.setAddress(c.getAddress());
                                pc.setDistrict(c.getDistrict());
                                pc.setIdSharepoint(c.getIdSharepoint());
                                pc.setTitle(p.getTitle());
                                // Coordinates are stored as integers with a decimal scale: 1234567
                                // with scale 5 becomes 12.34567.
                                pc.setLatitude(c.getLatitude() / Math.pow(10, c.getLatitudeScale()));
                                pc.setLongitude(c.getLongitude() / Math.pow(10, c.getLongitudeScale()));

                                lpc.add(pc);
                            }
                        }

                        // When the client is not connected nothing is registered, and the
                        // "updateGeofences" flag keeps its value.
                        if (googleApiClient.isConnected())
                        {
                            PartnerContact[] arrLpc = lpc.toArray(new PartnerContact[lpc.size()]);
                            final double latf = lat;
                            final double lonf = lon;
                            // Sorts nearest first from (lat, lon); the comparator recomputes both
                            // distances on every comparison.
                            Arrays.sort(arrLpc, new Comparator<PartnerContact>()
                            {
                                @Override
                                public int compare(PartnerContact o1, PartnerContact o2)
                                {
                                    return distanceFrom(latf, lonf, o1.getLatitude(), o1.getLongitude()).compareTo(distanceFrom(latf, lonf, o2.getLatitude(), o2.getLongitude()));
                                }
                            });

                            // Only the nearest 100 contacts get a geofence
                            GeofencingRequest gfr = addGeoFencesVantagensCaixa(Arrays.copyOfRange(arrLpc, 0, Math.min(arrLpc.length, 100)));
                            Intent intent = new Intent(ctx, GeofenceTransitionsIntent.class);

                            // Request code 0 with FLAG_UPDATE_CURRENT returns the same
                            // PendingIntent on each call, so all fences deliver transitions to the
                            // one GeofenceTransitionsIntent service.
                            PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // The result of this call is not awaited; the preferences below are
                            // updated as soon as the request is issued.
                            LocationServices.GeofencingApi.addGeofences(googleApiClient, gfr, pendingIntent);

                            SharedPreferences.Editor editor = sharedPrefVant.edit();
                            // Clears the pending-update flag and empties "alreadyShow" after each
                            // registration.
                            editor.putBoolean("updateGeofences", false);
                            editor.putString("alreadyShow", "");
                            editor.commit();
                        }

                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure, such as bad JSON or a null list, is logged, and the method returns
            // without registering fences.
            Log.e(ex);
        }
    }

    /**
     * Removes one fence. id must be the full request id built in addGeoFencesVantagensCaixa,
     * coordinate suffix included; the outcome arrives asynchronously and is only logged.
     */
    public static void removeGeofences(Context ctx, GoogleApiClient googleApiClient, final String id){
        ArrayList<String> geofencIds = new ArrayList<String>();
        geofencIds.add(id);
        android.util.Log.i("GMC REMOVE GEOFENCES","Vai remover:"+id);

        LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofencIds).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if(status.isSuccess()){
                    android.util.Log.i("GMC REMOVE GEOFENCES","Removeu geofence:"+id);
                }else{
                    android.util.Log.i("GMC REMOVE GEOFENCES","ERRO AO REMOVER geofence:"+id);
                }
            }
        });
    }
}
