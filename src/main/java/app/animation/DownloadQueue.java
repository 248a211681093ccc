/*
 * One class serving three roles chosen by kind, with four untyped fields reused differently per
 * role. Kind 0 only holds four given values. The AsyncTask kinds keep pending tasks in the active
 * deque, a one-thread executor in queue, and the task now running in lock. Each enqueue method
 * starts its task only while lock is null, and executeNext polls the next one. The download kinds
 * keep every task in store, waiting tasks in queue, and running threads by id in active, all
 * guarded by the ReentrantLock in lock during add, finishTask and cancelTask.
 */
package app.animation;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.bean.DownloadTask;
import com.cyladex.quickdlbrowser.event.ShowToastMessageEvent;
import com.cyladex.quickdlbrowser.event.StopDownloadFregroundServiceEvent;
import com.cyladex.quickdlbrowser.service.DownloadForegroundService;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Hashtable;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

import download.FileDownloadThread;
import download.M3u8DownloadThread;

public final class DownloadQueue
{
    /**
     * Kind is fixed at construction and decides how each field is cast, so a method meant for
     * another kind ends in a cast or null error.
     */
    public final int kind;
    public final Object store;
    public final Object queue;
    public final Object active;
    /**
     * Not final because the task kinds overwrite it with the running task; null means no task is
     * running.
     */
    public Object lock;

    /**
     * Kind 0 only carries these four values as given (two keyframe and two single animatable
     * values; typed Object like the fields, so the download queue does not need those classes).
     */
    public DownloadQueue(Object store, Object queue, Object active, Object lock) {
        kind = 0;
        this.store = store;
        this.queue = queue;
        this.active = active;
        this.lock = lock;
    }

    // Kinds 2 to 4 run queued AsyncTasks one at a time; any other kind manages download threads.
    public DownloadQueue(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                active = new ArrayDeque<>();
                lock = null;
                store = new LinkedBlockingQueue<Runnable>();
                // Core and maximum size 1 run at most one task at a time, and the one-second
                // keep-alive only applies to threads beyond the core one.
                queue = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, (BlockingQueue<Runnable>) store);

                break;
            }
            case 3: {
                active = new ArrayDeque<>();
                lock = null;
                store = new LinkedBlockingQueue<Runnable>();
                queue = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, (BlockingQueue<Runnable>) store);

                break;
            }
            case 4: {
                active = new ArrayDeque<>();
                lock = null;
                LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
                store = taskQueue;
                queue = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, taskQueue);

                break;
            }
            default: {
                // The sorted map orders task ids by string comparison; for example "a2" comes
                // before "b1".
                store = Collections.synchronizedSortedMap(new TreeMap<>());
                queue = new LinkedBlockingQueue<DownloadTask>();
                // Hashtable synchronizes single calls, but the check-then-act sequences below
                // still run under lock.
                active = new Hashtable<String, Thread>();
                lock = new ReentrantLock();

                break;
            }
        }
    }

    /**
     * Polls the next pending task into lock and runs it on the single-thread executor. An empty
     * deque leaves lock null, so the next enqueue starts its task at once. Within this class it
     * runs only from the enqueue methods, so later tasks start only when executeNext is called
     * again.
     */
    public void executeNext() {
        switch (kind) {
            case 2: {
                lock = (backgroundtask.BackgroundTask) ((ArrayDeque<? extends AsyncTask<?, ?, ?>>) active).poll();

                if (lock != null)
                    ((backgroundtask.BackgroundTask) lock).executeOnExecutor((ThreadPoolExecutor) queue);

                break;
            }
            case 3: {
                lock = (pendingtask.PendingTask) ((ArrayDeque<? extends AsyncTask<?, ?, ?>>) active).poll();

                if (lock != null)
                    ((pendingtask.PendingTask) lock).executeOnExecutor((ThreadPoolExecutor) queue);

                break;
            }
            // Kind 4 is handled by this default branch.
            default: {
                lock = (queuedtask.QueuedTask) ((ArrayDeque<? extends AsyncTask<?, ?, ?>>) active).poll();

                if (lock != null)
                    ((queuedtask.QueuedTask) lock).executeOnExecutor((ThreadPoolExecutor) queue);
            }
        }
    }

    public void enqueueBackgroundTask(backgroundtask.BackgroundTask task) {
        // The task keeps a reference back to this queue.
        task.queue = this;
        ((ArrayDeque) active).add(task);

        // A task starts directly only when none is running. For example, enqueueing A then B
        // starts A at once, and B stays in the deque until executeNext runs again.
        if ((backgroundtask.BackgroundTask) lock == null)
            executeNext();
    }

    /**
     * Same flow as enqueueBackgroundTask, for pending tasks.
     */
    public void enqueuePendingTask(pendingtask.PendingTask task) {
        task.queue = this;
        ((ArrayDeque) active).add(task);

        if ((pendingtask.PendingTask) lock == null)
            executeNext();
    }

    /**
     * Same flow as enqueueBackgroundTask, for queued tasks.
     */
    public void enqueueQueuedTask(queuedtask.QueuedTask task) {
        task.queue = this;
        ((ArrayDeque) active).add(task);

        if ((queuedtask.QueuedTask) lock == null)
            executeNext();
    }

    @SuppressWarnings("unchecked")
    public Thread createThread(DownloadTask downloadTask) {
        // A video type of exactly "m3u8" gets an M3u8DownloadThread, and any other value,
        // including null, gets a FileDownloadThread. The thread is only created here; the caller
        // starts it.
        return "m3u8".equals(downloadTask.getVideoType()) ? new M3u8DownloadThread(this, downloadTask) : new FileDownloadThread(this, downloadTask);
    }

    @SuppressWarnings("unchecked")
    public void finishTask(String taskId) {
        // The field is read into a local before locking, and finally unlocks through the field,
        // which is the same ReentrantLock for this kind.
        ReentrantLock lock = (ReentrantLock) this.lock;

        lock.lock();

        try {
            // An id that is not running, such as a task still waiting, is ignored.
            if (((Hashtable<String, Thread>) active).containsKey(taskId)) {
                ((Hashtable<String, Thread>) active).remove(taskId);

                // A finished download frees a slot, so the oldest waiting task is promoted. It
                // gets a thread, is stored in active under its own id and starts, which keeps the
                // running count at most MAX_RUNNING.
                if (!((LinkedBlockingQueue<DownloadTask>) queue).isEmpty()) {
                    DownloadTask downloadTask = ((LinkedBlockingQueue<DownloadTask>) queue).remove();
                    Thread thread = createThread(downloadTask);
                    ((Hashtable<String, Thread>) active).put(downloadTask.getTaskId(), thread);

                    thread.start();
                }

                // The download service stops only when nothing is left running, so a promotion
                // above keeps it alive.
                if (((Hashtable<String, Thread>) active).size() == 0)
                    AppEF.instance.stopDownloadService();
            }
        } finally {
            ((ReentrantLock) this.lock).unlock();
        }
    }

    @SuppressWarnings({"unchecked", "SortedCollectionWithNonComparableKeys"})
    public void cancelTask(String taskId) {
        ReentrantLock lock = (ReentrantLock) this.lock;

        lock.lock();

        try {
            // A running task loses its thread entry and its map entry, and its slot passes to the
            // oldest waiting task. A waiting task is only taken out of queue and the map, in the
            // else branch.
            if (((Hashtable<String, Thread>) active).containsKey(taskId)) {
                ((Hashtable<String, Thread>) active).remove(taskId);
                ((SortedMap<String, String>) store).remove(taskId);

                if (!((LinkedBlockingQueue<DownloadTask>) queue).isEmpty()) {
                    DownloadTask downloadTask = ((LinkedBlockingQueue<DownloadTask>) queue).remove();
                    Thread thread = createThread(downloadTask);
                    ((Hashtable<String, Thread>) active).put(downloadTask.getTaskId(), thread);

                    thread.start();
                }

                // Both events go to the default EventBus on every cancel of a running task.
                EventBus.getDefault().post(new ShowToastMessageEvent());
                EventBus.getDefault().post(new StopDownloadFregroundServiceEvent());

                if (((Hashtable<String, Thread>) active).size() == 0)
                    AppEF.instance.stopDownloadService();
            } else if (((LinkedBlockingQueue<DownloadTask>) queue).remove(getTaskMap().get(taskId))) {
                getTaskMap().remove(taskId);
            }
        } finally {
            ((ReentrantLock) this.lock).unlock();
        }
    }

    /** Most downloads that run at once; the others wait in queue. */
    public static final int MAX_RUNNING = 3;

    /**
     * Puts a task into the download queue: kept in the task map (shown by the downloads page and the
     * progress service), started at once while fewer than MAX_RUNNING run, else left waiting.
     */
    @SuppressWarnings("unchecked")
    public void add(DownloadTask downloadTask) {
        ReentrantLock lock = (ReentrantLock) this.lock;

        lock.lock();

        try {
            // The map entry is written first, so every added task is listed whether it runs now or
            // waits, and adding the same id again replaces that entry.
            getTaskMap().put(downloadTask.getTaskId(), downloadTask);
            // With MAX_RUNNING at 3, the first three adds start threads and a fourth waits in
            // queue until finishTask or cancelTask frees a slot.
            if (((Hashtable<String, Thread>) active).size() < MAX_RUNNING) {
                Thread thread = createThread(downloadTask);
                ((Hashtable<String, Thread>) active).put(downloadTask.getTaskId(), thread);
                thread.start();
            } else {
                ((LinkedBlockingQueue<DownloadTask>) queue).add(downloadTask);
            }
        } finally {
            lock.unlock();
        }
        // The progress service posts this task's notification while it downloads.
        Intent intent = new Intent(AppEF.instance, DownloadForegroundService.class);
        // The service start happens after the lock is released and for every added task, even a
        // waiting one. The task travels as the "downloadTask" extra, which requires DownloadTask
        // to be Parcelable or Serializable.
        intent.putExtra("downloadTask", downloadTask);
        // ContextCompat uses startForegroundService on Android 8 and later and startService before
        // that, so the service must call startForeground promptly.
        ContextCompat.startForegroundService(AppEF.instance, intent);
    }

    /** Every task added, by task id (the store of a download queue). */
    @SuppressWarnings("unchecked")
    public SortedMap<String, DownloadTask> getTaskMap() {
        // This unchecked cast only holds for the download kinds, where store is the synchronized
        // sorted map.
        return (SortedMap<String, DownloadTask>) store;
    }

    /**
     * Returns the same live map as getTaskMap, not a copy; Collections.synchronizedSortedMap
     * requires callers to synchronize on it while iterating.
     */
    public SortedMap<String, DownloadTask> getDownloadTaskMap() {
        return getTaskMap();
    }

    /**
     * Another alias of getTaskMap, with the same live map and the same iteration rule.
     */
    public SortedMap<String, DownloadTask> getAllDownloadTaskMap() {
        return getTaskMap();
    }
}
