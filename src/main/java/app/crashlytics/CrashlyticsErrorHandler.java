/*
 * Serves as a Tasks failure and completion listener and as a Compose visual transformation.
 * Failures are sent to Crashlytics, completion is ignored, and text passes through unchanged.
 */
package app.crashlytics;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsErrorHandler implements
        OnFailureListener,
        OnCompleteListener,
        VisualTransformation
{
    @Override public void onComplete(Task task) {}
    @Override public void onFailure(Exception e) {
        // recordException logs a non-fatal report, and the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override public TransformedText filter(AnnotatedString text) {
        // Delegating to the None transformation leaves the text and its offset mapping identical.
        return VisualTransformation.Companion.getNone().filter(text);
    }
}
