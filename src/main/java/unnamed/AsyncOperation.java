package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background task base, in the manner of AsyncTask: execute() runs onPreExecute on the
 * calling thread, doInBackground on one shared worker thread (tasks run one after another), then
 * onPostExecute on the main looper. publishProgress() posts onProgressUpdate to the main looper.
 */
public abstract class AsyncOperation {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsyncOperation");
        thread.setDaemon(true);
        return thread;
    });

    /** The main-looper Handler that onProgressUpdate and onPostExecute run on. */
    public Object handler = new Handler(Looper.getMainLooper());

    public void onPreExecute() {
    }

    public abstract void doInBackground();

    public void onProgressUpdate() {
    }

    public void onPostExecute() {
    }

    public void onCancelled() {
    }

    public final void execute() {
        onPreExecute();
        executor.execute(() -> {
            begin();
            ((Handler) handler).post(this::complete);
        });
    }

    public final void publishProgress() {
        ((Handler) handler).post(this::onProgressUpdate);
    }

    /** The background part. */
    public void begin() {
        doInBackground();
    }

    /** The part on the main looper, after the background part. */
    public void complete() {
        onPostExecute();
    }
}
