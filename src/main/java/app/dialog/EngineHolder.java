/*
 * Holds the current search engine as process-wide static state; the setters go through
 * setCurrentEngine, which rejects null.
 */
package app.dialog;

import com.cyladex.quickdlbrowser.ui.dialog.Engine;

import kotlin.jvm.internal.Intrinsics;

public abstract class EngineHolder {

    /**
     * Starts at GOOGLE on every process start; keeping a choice across restarts is up to callers
     * such as EngineClickListener.
     */
    public static Engine currentEngine = Engine.GOOGLE;

    public static final void setCurrentEngine(Engine engine) {
        Intrinsics.checkNotNullParameter(engine, "<set-?>");
        currentEngine = engine;
    }

    public static Engine getCurrentEngine() {
        return currentEngine;
    }

    public static void setEngine(Engine engine) {
        setCurrentEngine(engine);
    }
}
