// Stand-in for Google Play services' Wearable: the wearable API's name and its message part.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {

    public static final Api API = new Api("Wearable.API");

    public static final MessageApi MessageApi = new MessageApi();
}
