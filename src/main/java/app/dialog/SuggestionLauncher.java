/*
 * Runnable with two uses selected by kind: kind 0 starts SuggestionPageActivity from the prompt's
 * context, and any other kind runs the prompt's callback. Both read their context or callback from
 * the SuggestionPrompt passed in, at the moment run() executes.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import com.cyladex.quickdlbrowser.phoneinfo.SuggestionPageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionLauncher implements Runnable {
    // 0: open the suggestion page, anything else: run the prompt's callback
    public final int kind;
    public final SuggestionPrompt prompt;

    public SuggestionLauncher(SuggestionPrompt suggestionPrompt, int i) {
        this.kind = i;
        this.prompt = suggestionPrompt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SuggestionPrompt prompt = this.prompt;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(prompt, "this$0");
                Context context = prompt.context;
                Intent intent = new Intent(context, (Class<?>) SuggestionPageActivity.class);
                intent.putExtra("tag", "tag");
                // Starts the activity with the prompt's own Context, not one passed to run(), so
                // the prompt must still hold a usable context when this runs.
                context.startActivity(intent);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(prompt, "this$0");
                prompt.callback.invoke();
                return;
            }
        }
    }
}
