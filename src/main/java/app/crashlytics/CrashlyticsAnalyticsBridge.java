/*
 * Adapts three Firebase Crashlytics interfaces to one AnalyticsDeferredProxy. Calls come in when
 * the analytics provider becomes available, when an event is logged and when a breadcrumb handler
 * is registered. Each is forwarded unchanged to the proxy's matching static method, with the proxy
 * as first argument.
 */
package app.crashlytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashlyticsAnalyticsBridge implements
        BreadcrumbSource,
        AnalyticsEventLogger,
        Deferred.DeferredHandler
{
    public CrashlyticsAnalyticsBridge(AnalyticsDeferredProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Set once, so every callback goes to this same proxy.
     */
    public final AnalyticsDeferredProxy proxy;

    @Override public void handle(Provider provider) {
        AnalyticsDeferredProxy.a(this.proxy, provider);
    }

    @Override public void logEvent(String name, Bundle params) {
        AnalyticsDeferredProxy.b(this.proxy, name, params);
    }

    @Override public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy.c(this.proxy, handler);
    }
}
