/*
 * Runtime permission helper whose request returns an Observable that emits one Boolean and then
 * completes. Permissions already granted are dropped. If none remain it answers true at once;
 * otherwise it asks through RequestFragment, after an optional rationale dialog. The fragment is
 * found or added under FRAGMENT_TAG, keeps the pending PublishSubject, and calls answer on the
 * requester when the system result arrives. The activity must be a FragmentActivity.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and answers once with true when all of them are granted. The
 * system result is received by a fragment without a view added to the activity.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    private static final String FRAGMENT_TAG = "permission.PermissionRequester";

    private final Activity activity;
    private boolean showRationale;
    private boolean logging;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * When set, a permission the user has already refused once is explained in a dialog before it
     * is asked for again.
     */
    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Call on the main thread, since it may show a dialog and commits a fragment synchronously.
     */
    public Observable<Boolean> request(final String... permissions) {
        final List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // The rationale is shown if any missing permission has been refused before.
                rationale |= activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        log("request " + missing + " of " + permissions.length);
        if (missing.isEmpty()) {
            // An empty permissions list also answers true.
            return Observable.just(true);
        }
        // A PublishSubject keeps no value, so only subscribers present when the user responds get
        // the answer.
        final PublishSubject<Boolean> subject = PublishSubject.create();
        final String[] asked = missing.toArray(new String[0]);
        // Cancelling the rationale answers false without asking, and the dialog cannot be
        // dismissed any other way.
        if (showRationale && rationale) {
            new AlertDialog.Builder(activity)
                    .setMessage("该功能需要以下权限才能使用：\n" + describe(asked))
                    .setPositiveButton("去授权", (dialog, which) -> getFragment().request(asked, subject))
                    .setNegativeButton("取消", (dialog, which) -> answer(subject, false))
                    .setCancelable(false)
                    .show();
        } else {
            getFragment().request(asked, subject);
        }
        return subject;
    }

    private String describe(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        for (String permission : permissions) {
            // Keeps the text after the last dot: android.permission.CAMERA becomes CAMERA.
            sb.append(permission.substring(permission.lastIndexOf('.') + 1)).append('\n');
        }
        return sb.toString().trim();
    }

    private RequestFragment getFragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, because requestPermissions needs an
            // attached fragment.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        // Set on every call, so the result goes to the requester that asked last.
        fragment.requester = this;
        return fragment;
    }

    private void answer(PublishSubject<Boolean> subject, boolean granted) {
        log("granted " + granted);
        subject.onNext(granted);
        subject.onComplete();
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PermissionRequester requester;
        private PublishSubject<Boolean> pending;

        void request(String[] permissions, PublishSubject<Boolean> subject) {
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results with other request codes, or arriving when nothing is pending, are ignored.
            if (requestCode != REQUEST_CODE || pending == null) return;
            // An empty result, as when the request is interrupted, counts as refused; otherwise
            // every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            // pending is cleared before answering, so a repeated result cannot answer the same
            // subject twice.
            pending = null;
            requester.answer(subject, granted);
        }
    }
}
