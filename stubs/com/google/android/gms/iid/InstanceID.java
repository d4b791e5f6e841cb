// Stand-in for Google Play services' InstanceID. There is no push service here, so getToken hands
// out a token made on the device the first time and kept in the app's preferences, the same on
// each call.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        String token = preferences.getString(authorizedEntity + "|" + scope, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(authorizedEntity + "|" + scope, token).commit();
        }
        return token;
    }
}
