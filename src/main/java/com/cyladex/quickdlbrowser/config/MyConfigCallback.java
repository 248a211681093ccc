/*
 * Handles a config fetch result. A body that Gson maps to a ConfigAllBean is cached raw along with
 * the current time, the app context is notified, and AppInitAction is handed to a Debouncer. A
 * failure only logs an event.
 */
package com.cyladex.quickdlbrowser.config;

import com.cyladex.quickdlbrowser.bean.ConfigAllBean;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.cyladex.quickdlbrowser.utils.Debouncer;
import com.google.gson.Gson;

import callback.FailureCallback;

import analytics.EventLogger;

import app.AppContextHolder;

public final class MyConfigCallback implements FailureCallback {
	@Override
	public final void onResponse(String onResponse) {
		try {
			// Gson yields null for an empty body, which skips every step below. A thrown exception
			// is only printed, and any steps already done stay done.
			final ConfigAllBean bean = new Gson().fromJson(onResponse, ConfigAllBean.class);
			if (bean != null) {
				DataCacheUtils.putData(onResponse, "KEY_MY_CONFIG_ALL_DATA");
				EventLogger.logEvent("fetch_myconfig_success");
				final long now = System.currentTimeMillis();
				final String key = DataCacheUtils.configRefreshTimeKey;
				DataCacheUtils.putData(now, key);
				AppContextHolder.getAppContext().onConfigUpdated();
				new Debouncer(3100L).debounce(AppInitAction.INSTANCE);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onFailure(final String msg) {
		EventLogger.logEvent("fetch_myconfig_fail");
	}
}
