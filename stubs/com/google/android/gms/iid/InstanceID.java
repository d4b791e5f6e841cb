// Stand-in for Google Play services' InstanceID. There is no push service here to hand out a
// token, so getToken fails as it does when the service cannot be reached.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
