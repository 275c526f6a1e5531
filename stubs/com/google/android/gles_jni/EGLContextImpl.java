// Stand-in for Android's EGL context, whose real one binds native GL at construction (EGL10 makes one for
// EGL_NO_CONTEXT): the stand-in device has no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Null here; Android's gives its GL object.
        return null;
    }
}
