// Stand-in for the connectivity cn1lib (Connectivity): hands on to Android's ConnectivityManager from
// the activity's Context.
package org.b.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressWarnings("deprecation")
public class a_2 {
    /** isConnected. */
    public static boolean a() {
        ConnectivityManager cm = (ConnectivityManager) com.codename1.impl.android.c.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
