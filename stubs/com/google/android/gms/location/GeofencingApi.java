// Stand-in for Google Play services' GeofencingApi. There is no location service here to watch
// the fences, so requests are accepted and answered with success, and no fence ever triggers.
package com.google.android.gms.location;

import android.app.PendingIntent;

import java.util.List;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GeofencingApi {

    public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request,
            PendingIntent pendingIntent) {
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }

    public PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds) {
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }
}
