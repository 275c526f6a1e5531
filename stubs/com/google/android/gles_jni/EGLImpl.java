// Stand-in for the device's EGL (native in Android, which Robolectric lacks): one display that offers one
// config, window-capable OpenGL ES 2 with a maximum pbuffer size of its own. No surface or context can be
// made on it. It stands ahead of android-all on the class path; javax.microedition.* loads outside
// Robolectric's sandbox, where android.util.Log needs native code, so it prints to standard output.
package com.google.android.gles_jni;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
    private static final EGLConfig CONFIG = new EGLConfig() {
    };
    private static final int[] CONFIG_ATTRIBS = {
            EGL_SURFACE_TYPE, EGL_WINDOW_BIT | EGL_PBUFFER_BIT,
            EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_MAX_PBUFFER_WIDTH, 4096,
            EGL_MAX_PBUFFER_HEIGHT, 2048,
    };
    private int error = EGL_SUCCESS;

    private static int configValue(int attribute) {
        for (int i = 0; i < CONFIG_ATTRIBS.length; i += 2) {
            if (CONFIG_ATTRIBS[i] == attribute) {
                return CONFIG_ATTRIBS[i + 1];
            }
        }
        return -1;
    }

    private static boolean configMatches(int[] attribs) {
        // Attributes outside the four listed read -1, so any positive minimum fails, where a
        // device's EGL would match its configs.
        for (int i = 0; attribs != null && attribs[i] != EGL_NONE; i += 2) {
            int have = configValue(attribs[i]);
            int want = attribs[i + 1];
            boolean mask = attribs[i] == EGL_SURFACE_TYPE || attribs[i] == EGL_RENDERABLE_TYPE;
            if (mask ? (have & want) != want : have < want) {
                return false;
            }
        }
        return true;
    }

    private boolean fail(int code) {
        error = code;
        return false;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return DISPLAY;
    }

    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (display != DISPLAY) {
            return fail(EGL_BAD_DISPLAY);
        }
        if (majorMinor != null) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return true;
    }

    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int configSize, int[] numConfig) {
        if (display != DISPLAY) {
            return fail(EGL_BAD_DISPLAY);
        }
        boolean matches = configMatches(attribs);
        numConfig[0] = matches ? 1 : 0;
        if (matches && configs != null && configSize > 0) {
            configs[0] = CONFIG;
        }
        return true;
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
        return eglChooseConfig(display, null, configs, configSize, numConfig);
    }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        if (config != CONFIG) {
            return fail(EGL_BAD_CONFIG);
        }
        int found = configValue(attribute);
        // Unlisted attributes fail here, while EGL answers every standard attribute of a config.
        if (found == -1) {
            return fail(EGL_BAD_ATTRIBUTE);
        }
        value[0] = found;
        System.out.println("EGLImpl stand-in: eglGetConfigAttrib " + attribute + " = " + found);
        return true;
    }

    public int eglGetError() {
        int code = error;
        error = EGL_SUCCESS;
        return code;
    }

    public boolean eglTerminate(EGLDisplay display) {
        return display == DISPLAY;
    }

    public String eglQueryString(EGLDisplay display, int name) {
        // Null here; EGL returns the vendor, version or extensions string.
        return null;
    }

    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribs) {
        // Creation fails here and in the surface creators below, yet eglGetError stays
        // EGL_SUCCESS, unlike EGL, which records an error code on failure.
        return EGL_NO_CONTEXT;
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return false;
    }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return false;
    }

    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        return false;
    }

    public EGLContext eglGetCurrentContext() {
        return EGL_NO_CONTEXT;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return EGL_NO_DISPLAY;
    }

    public EGLSurface eglGetCurrentSurface(int readDraw) {
        return EGL_NO_SURFACE;
    }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return false;
    }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return false;
    }

    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return false;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
