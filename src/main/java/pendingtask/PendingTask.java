package pendingtask;

import android.os.AsyncTask;

import app.animation.DownloadQueue;

/**
 * A task that DownloadQueue (kind 2 to 4) runs one at a time; it keeps the queue it was put in.
 */
public abstract class PendingTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public DownloadQueue queue;
}
