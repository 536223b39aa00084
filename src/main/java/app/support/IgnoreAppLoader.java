/*
 * Loads the apps on the ignore list from the database as an RxJava Observable and fills in each
 * entry's icon and display name from the PackageManager. loadIgnoreApps wraps an IgnoreLoadTask in
 * toObservable, so the database query and package lookups run when a subscriber subscribes, on
 * that subscriber's thread. When a stored name matches no installed package, the task falls back
 * to a process-name scan, the launcher icon and the stored name itself.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.Ignore;

import java.util.List;

import database.DatabaseManager;

import rx.Observable;
import rx.Subscriber;

public class IgnoreAppLoader {

    /**
     * A unit of work that returns one value or throws; toObservable adapts it to RxJava.
     */
    public interface CallableTask<T> {

        T call() throws Exception;
    }

    /**
     * Each subscription runs the task once. Its result goes to onNext, and any exception it throws
     * goes to onError.
     */
    public final <T> Observable<T> toObservable(final CallableTask<T> task) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T t = task.call();
                    subscriber.onNext(t);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public Observable<List<Ignore>> loadIgnoreApps(DatabaseManager manager, Context context) {
        return toObservable(new IgnoreLoadTask(manager, context));
    }



    /**
     * An inner (non-static) class, so each instance is tied to an IgnoreAppLoader instance. It
     * holds the database manager and context that call() uses.
     */
    public class IgnoreLoadTask implements CallableTask<List<Ignore>> {
        public DatabaseManager databaseManager;
        public Context context;

        public IgnoreLoadTask(DatabaseManager databaseManager, Context context) {
            this.databaseManager = databaseManager;
            this.context = context;
        }

        /**
         * Returns the first installed application whose processName equals the given string, or
         * null for a null input or no match. The list also includes packages flagged
         * GET_UNINSTALLED_PACKAGES.
         */
        public ApplicationInfo findApplicationByProcess(String process) {
            if (process == null) {
                return null;
            }
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager
                    .GET_UNINSTALLED_PACKAGES);
            for (ApplicationInfo app : apps) {
                if (process.equals(app.processName)) {
                    return app;
                }
            }
            return null;
        }

        @Override
        public List<Ignore> call() throws Exception {
            List<Ignore> all = databaseManager.queryAll(Ignore.class);
            PackageManager pm = context.getPackageManager();
            for (Ignore app : all) {
                try {
                    // 获取应用图标与名称
                    ApplicationInfo info = pm.getApplicationInfo(app.getPackName(), 0);
                    Drawable icon = info.loadIcon(pm);
                    String appName = info.loadLabel(pm).toString();
                    app.setAppIcon(icon);
                    app.setAppName(appName);
                } catch (PackageManager.NameNotFoundException e) {
                    // The launcher icon is set first so it stays when the process-name scan finds
                    // nothing. The display name then falls back to the stored package name.
                    app.setAppIcon(context.getResources().getDrawable(R.mipmap.ic_launcher));

                    // 按进程名查找应用，找到则使用其图标
                    ApplicationInfo app1 = findApplicationByProcess(app.getPackName());
                    if (app1 != null) {
                        app.setAppIcon(app1.loadIcon(pm));
                    }

                    app.setAppName(app.getPackName());
                }
            }
            return all;

        }
    }
}
