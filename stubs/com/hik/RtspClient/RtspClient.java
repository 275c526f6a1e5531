// Stand-in for the camera vendor's RtspClient stream client library (native in the real one): marks it initialised.
package com.hik.RtspClient;

import android.util.Log;

public final class RtspClient {
    public static boolean initialised = false;

    public static void initLib() {
        initialised = true;
        Log.i("RtspClient", "initLib");
    }
}
