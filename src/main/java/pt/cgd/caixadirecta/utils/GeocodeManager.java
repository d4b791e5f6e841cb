/*
 * Runs Android Geocoder lookups off the main thread in two AsyncTask subclasses: one turns an
 * address string into a Location, the other turns a Location into a one-line address text. Each
 * passes its result, or null when nothing is found or the lookup fails, to an
 * OnTaskCompletedListener on the main thread.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeManager
{

    /**
     * Takes the address as the first execute argument; any further arguments are ignored.
     */
    public static class AddressGeocodingTask extends AsyncTask<String, Void, Location>
    {
        private OnTaskCompletedListener mListener;
        private Context mContext;

        public AddressGeocodingTask(OnTaskCompletedListener listener, Context context)
        {
            mListener = listener;
            mContext = context;
        }

        // Resolve the address name to coordinates
        @Override
        protected Location doInBackground(String... params)
        {
            try
            {

                Geocoder geocoder = new Geocoder(mContext);
                // Asks for at most one match and uses only that one.
                List<Address> addresses = geocoder.getFromLocationName(params[0], 1);


                if (addresses.size() > 0)
                {
                    double latitude = addresses.get(0).getLatitude();
                    double longitude = addresses.get(0).getLongitude();

                    // The provider name is only a label; the Location carries latitude and
                    // longitude with no accuracy or time set.
                    Location loc = new Location("GEOCODER");
                    loc.setLatitude(latitude);
                    loc.setLongitude(longitude);

                    return loc;
                }
            }
            catch (IOException e)
            {
                Log.d(getClass().getName(), "Method doInBackground", e);
            }

            // Reached when there is no match or the geocoder throws an IOException.
            return null;
        }

        @Override
        protected void onPostExecute(Location result)
        {
            // Runs on the main thread; mListener must not be null.
            mListener.OnTaskCompleted(result);
        }

    }

    public static class LocationGeocodingTask extends AsyncTask<Location, Void, String>
    {

        private OnTaskCompletedListener mListener;
        private Context mContext;

        public LocationGeocodingTask(OnTaskCompletedListener listener, Context context)
        {
            mListener = listener;
            mContext = context;
        }

        @Override
        protected String doInBackground(Location... params)
        {
            Geocoder geo = new Geocoder(mContext, Locale.getDefault());
            Location loc = params[0];
            List<Address> addresses = null;
            try
            {
                addresses = geo.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            }
            catch (IOException e)
            {
                Log.d(getClass().getName(), "Method doInBackground", e);
            }

            String addressText = null;

            if (addresses != null && addresses.size() > 0)
            {
                Address address = addresses.get(0);

                // Joins the first address line and the locality with ", " when a locality is
                // present; with no address lines the text begins with the comma.
                addressText = (address.getMaxAddressLineIndex() >= 0) ? address.getAddressLine(0) : "";

                addressText += (address.getLocality() != null && address.getLocality().length() > 0) ? ", " + address.getLocality() : "";
            }

            // null when the lookup failed or found nothing.
            return addressText;
        }

        @Override
        protected void onPostExecute(String result)
        {
            mListener.OnTaskCompleted(result);
        }

    }

    /**
     * The result is typed Object so both tasks share one callback; receivers cast it to Location
     * or String according to the task they started.
     */
    public static interface OnTaskCompletedListener
    {
        public void OnTaskCompleted(Object result);
    }

}
