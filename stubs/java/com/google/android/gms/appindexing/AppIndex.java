// Stand-in for the Google Play services App Indexing API token: inert.
package com.google.android.gms.appindexing;

public final class AppIndex {
    public static final Object API = new Object();
}
