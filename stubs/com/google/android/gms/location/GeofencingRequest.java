// Stand-in for Google Play services' GeofencingRequest: the fences to add.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingRequest {

    public static final int INITIAL_TRIGGER_ENTER = 1;

    public static final class Builder {

        private final List<Geofence> geofences = new ArrayList<Geofence>();

        /** The stand-in triggers nothing, initially or later. */
        public Builder setInitialTrigger(int initialTrigger) {
            return this;
        }

        public Builder addGeofences(List<Geofence> geofences) {
            this.geofences.addAll(geofences);
            return this;
        }

        public GeofencingRequest build() {
            // Builds even with no fences added, unlike Play services, which throws
            // IllegalArgumentException then.
            return new GeofencingRequest(geofences);
        }
    }

    private final List<Geofence> geofences;

    private GeofencingRequest(List<Geofence> geofences) {
        this.geofences = geofences;
    }
}
