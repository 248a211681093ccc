/*
 * A composable that shows WidgetYWKt.RateDialog when DataCacheUtils.shouldShowRateDialog(false) is
 * true and a saveable integer state holds 1. The two callbacks handed to the dialog are built
 * around that state. The body sits in a restart group so it can be skipped or rerun on its own.
 */
package com.cyladex.quickdlbrowser.effile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.cyladex.quickdlbrowser.ui.WidgetYWKt;

import functions.Callback;

public abstract class RateDialogKt {
	public static final void ShowRateDialog(Composer $composer, final int $changed) {
		final Composer composer = $composer.startRestartGroup(-1436167150);
		// The body runs when the caller reports changed inputs or the composer cannot skip;
		// otherwise skipToGroupEnd keeps the previous output.
		if ($changed != 0 || !composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1436167150, $changed, -1, "com.cyladex.quickdlbrowser.effile.ShowRateDialog (MgCheckFileActivity.kt:77)");
			}
			if (DataCacheUtils.shouldShowRateDialog(false)) {
				final MutableState showRateState = RememberSaveableKt.rememberSaveable(new Object[0], null, null, MgCheckFileActivityKt$ShowRateDialog$showRateState$2.INSTANCE, composer, 3080, 6);
				if (((Number)showRateState.getValue()).intValue() == 1) {
					final boolean firstChanged = composer.changed(showRateState);
					// changed and rememberedValue each consume the next slot, so these calls must
					// keep this order across recompositions. A callback is rebuilt only when
					// showRateState is a different object or its slot is empty.
					Object firstCallback = composer.rememberedValue();
					if (firstChanged || firstCallback == Composer.Companion.getEmpty()) {
						firstCallback = new MgCheckFileActivityKt$ShowRateDialog$1$1(showRateState);
						composer.updateRememberedValue(firstCallback);
					}
					final boolean secondChanged = composer.changed(showRateState);
					Object secondCallback = composer.rememberedValue();
					if (secondChanged || secondCallback == Composer.Companion.getEmpty()) {
						secondCallback = new MgCheckFileActivityKt$ShowRateDialog$2$1(showRateState);
						composer.updateRememberedValue(secondCallback);
					}
					WidgetYWKt.RateDialog((Callback)firstCallback, (Callback)secondCallback, composer, 0);
				}
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		final ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			// Registers how to rerun this function with the same $changed when the scope is
			// invalidated; endRestartGroup gives null when nothing read here can trigger that.
			scope.updateScope(new MgCheckFileActivityKt$ShowRateDialog$3($changed));
		}
	}
}
