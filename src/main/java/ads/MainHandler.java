/*
 * Handler bound to the main looper, so work posted to it runs on the main thread.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
