/*
 * Hosts a Compose navigation graph. It remembers a NavHostController, keeps that controller in
 * step with the shared NavStateHolder state, and renders a NavHost that starts at startDestination
 * with the routes that builder supplies. It follows the Compose restart-group protocol: the body
 * is skipped when neither argument changed, and the function registers itself for recomposition at
 * the end.
 */
package com.cyladex.quickdlbrowser.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import ff.c;

import navstate.NavStateHolder;
import navstate.NavigationEvent;

public abstract class RouterHostKt {
    public static final void RouterHost(String startDestination, c builder, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(508011977);
        int dirty;
        // Bits 0xe track startDestination, where 4 means changed and 2 means unchanged; bits 0x70
        // do the same for builder with 32 and 16.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(startDestination) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(builder) ? 32 : 16;
        }
        // The masked value 18 is 2|16, meaning both arguments are unchanged, so when the composer
        // allows skipping, the body is skipped.
        if ((dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(508011977, dirty, -1,
                        "com.cyladex.quickdlbrowser.navigation.RouterHost (RouterHost.kt:21)");
            }
            // No navigators are added beyond the defaults.
            NavHostController controller = NavHostControllerKt.rememberNavController(new Navigator[0], restartComposer, 8);
            // Navigation requests from the shared state are forwarded to the controller.
            EffectsKt.LaunchedEffect(
                    (NavigationEvent) SnapshotStateKt.collectAsState(NavStateHolder.state, null, restartComposer, 8, 1).getValue(),
                    new RouterHostKt$RouterHost$1(controller, null), restartComposer, 64);
            // The flags move each argument's change bits into NavHost's slots, startDestination's
            // to 0x70 and builder's to 0xe000. For example, dirty 36 (both changed) gives 8 + 32 +
            // 16384 = 16424. The final 12 marks the two null arguments as defaults.
            NavHostKt.NavHost(controller, startDestination, null, null, builder, restartComposer,
                    8 | dirty << 3 & 0x70 | dirty << 9 & 0xe000, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in this group read state. Otherwise the scope
        // gets a lambda holding the same arguments, so the runtime can run this function again.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RouterHostKt$RouterHost$2(startDestination, builder, changed));
        }
    }
}
