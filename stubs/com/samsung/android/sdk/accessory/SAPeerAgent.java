/*
 * Stand-in for the Samsung Accessory SDK's SAPeerAgent (com.samsung.android.sdk.accessory): the
 * watch-side end of a connection, handed to the app's agent by the accessory framework.
 */
package com.samsung.android.sdk.accessory;

public class SAPeerAgent {
}
