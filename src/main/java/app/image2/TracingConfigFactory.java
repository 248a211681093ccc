/*
 * A static helper that returns a fresh WebView TracingConfig.Builder on each call.
 */
package app.image2;

import android.webkit.TracingConfig;

public abstract class TracingConfigFactory {

    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

}
