// Stand-in for the camera vendor's CASClient stream client library (native in the real one): marks it initialised.
package com.hik.CASClient;

import android.util.Log;

public final class CASClient {
    public static boolean initialised = false;

    public static void initLib() {
        initialised = true;
        Log.i("CASClient", "initLib");
    }
}
