/*
 * Handles the EngineSelectDialog buttons. Cancel dismisses and runs cancelListener. Confirm
 * dismisses, makes the dialog's selected engine the app-wide one in EngineHolder, saves it, and
 * passes it to selectCallback.
 */
package app.dialog;

import android.view.View;

import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EngineClickListener implements View.OnClickListener {
    // 0: cancel, anything else: store and report the selected engine
    public final int kind;
    public final EngineSelectDialog dialog;

    public EngineClickListener(EngineSelectDialog engineSelectDialog, int i) {
        this.kind = i;
        this.dialog = engineSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                this.dialog.cancelListener.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                EngineHolder.setCurrentEngine(this.dialog.selectedEngine);
                DataCacheUtils dataCacheUtils = DataCacheUtils.INSTANCE;
                // The engine is saved as its enum ordinal under engine_key, so reordering the
                // Engine constants would change which engine a stored value maps to.
                Integer valueOf = Integer.valueOf(EngineHolder.currentEngine.ordinal());
                dataCacheUtils.getClass();
                DataCacheUtils.putData(valueOf, "engine_key");
                // Reads back the holder rather than selectedEngine; both hold the value that was
                // just set.
                this.dialog.selectCallback.invoke(EngineHolder.currentEngine);
                return;
        }
    }
}
