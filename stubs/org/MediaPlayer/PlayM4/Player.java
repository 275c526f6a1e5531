// Stand-in for the camera vendor's video player and decoder library (native in the real one).
package org.MediaPlayer.PlayM4;

public final class Player {
    private static final int SDK_VERSION = 0x07000000;
    private static Player instance = null;

    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public int getSdkVersion() {
        // Always this fixed constant in this stub, whereas the real library reports the version of
        // its loaded native decoder.
        return SDK_VERSION;
    }
}
