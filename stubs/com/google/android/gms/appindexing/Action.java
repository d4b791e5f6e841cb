// Stand-in for Google's App Indexing Action: what the user does, on which page. The stand-in
// index records nothing, so an action keeps nothing either.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private Action() {
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
