package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks the enabled providers for a location and reports it through a LocationResult callback.
 */
public class CurrLocationManager {
    private final long REQUEST_TIMEOUT = (long)20 * 1000; // max. location search time = 20 secs
    private Timer timer;
    private LocationManager lm;
    private LocationResult locationResult;
    private boolean gps_enabled=false;
    private boolean network_enabled=false;
    private boolean location_delivered=false;

    /**
     * Returns false with no callback when neither GPS nor network is enabled. When it returns
     * true, the callback may receive a null location.
     */
    public boolean getLocation(Context context, LocationResult result) {
        // if location providers are available
        // return true
        //else return false

        //I use LocationResult callback class to pass location value from getLocation to user code
        locationResult=result;
        location_delivered=false;
        // The LocationManager is fetched once and reused by later calls on this instance.
        if(lm ==null)
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // get GPS and network status
        try{
            // If the check throws, the flag keeps its earlier value: false at first, or whatever a
            // previous call set.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch(Exception ex) {}
        try{
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch(Exception ex) {}

        // with no location providers impossible to get location
        if(!gps_enabled && !network_enabled)
            return false;

        // start searching
        if (gps_enabled)
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
        if (network_enabled)
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);

        // with no fix before the timeout, fall back to the last known location
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                new LastLocationTask().execute();
            }
        }, REQUEST_TIMEOUT);

        return true;
    }

    /**
     * Cancel the running task for acquiring the Gps or Network Location.
     */
    public void cancelRequest(){
        // lm is only set in getLocation, so calling this first throws NullPointerException.
        if(timer!=null) timer.cancel();
        lm.removeUpdates(locationListenerGps);
        lm.removeUpdates(locationListenerNetwork);
    }

    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            // The first fix wins: this listener and the network one both stop, so later fixes are
            // not reported.
            if(timer!=null) timer.cancel();
            location_delivered=true;
            locationResult.gotLocation(location);
            lm.removeUpdates(this);
            lm.removeUpdates(locationListenerNetwork);
        }
        public void onProviderDisabled(String provider) {}
        public void onProviderEnabled(String provider) {}
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            if(timer!=null) timer.cancel();
            location_delivered=true;
            locationResult.gotLocation(location);
            lm.removeUpdates(this);
            lm.removeUpdates(locationListenerGps);
        }
        public void onProviderDisabled(String provider) {}
        public void onProviderEnabled(String provider) {}
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    public abstract static class LocationResult{
        public abstract void gotLocation(Location location);
    }

    public class LastLocationTask extends AsyncTask<Void, Void, Location> {

        protected Location doInBackground(Void... params) {
            // The search timed out: both listeners are removed before reading cached fixes, so from
            // here only the last known location is delivered.
            lm.removeUpdates(locationListenerGps);
            lm.removeUpdates(locationListenerNetwork);

            Location net_loc = null;
            Location gps_loc = null;
            if(gps_enabled)
                gps_loc=lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(network_enabled)
                net_loc=lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            //if there are both values use the latest one
            if(gps_loc!=null && net_loc!=null){
                // The newer fix is taken by timestamp. On a tie the network fix is returned.
                if(gps_loc.getTime() > net_loc.getTime())
                    return gps_loc;
                else return net_loc;
            }

            if(gps_loc!=null){
                return gps_loc;
            }
            if(net_loc!=null){
                return net_loc;
            }
            // Neither provider has a cached fix, and the callback receives null.
            return null;
        }

        protected void onPostExecute(Location result) {
            // AsyncTask runs this on the main thread, so the callback may touch views.
            if(!location_delivered)
                locationResult.gotLocation(result);
        }
    }
}
