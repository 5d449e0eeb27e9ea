// Stand-in for Firebase Crashlytics' CrashlyticsWorker (renamed): runs each task at once on the calling thread.
package tech.talvodor.core;

public class ij1 implements ErrorHandler, CrashWorker, BackgroundWorker, WorkerQueue, TaskWorker, TaskQueue, CrashlyticsWorker, ReporterWorker, CrashlyticsConfig {

    public void a(Runnable task) {
        task.run();
    }

    @Override
    public void execute(Runnable task) {
        a(task);
    }

    @Override
    public void post(Runnable task) {
        a(task);
    }

    @Override
    public void submit(Runnable task) {
        a(task);
    }

    @Override
    public void handle(Runnable task) {
        a(task);
    }
}
