package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.net.resp.LoginResp;

import app.user.AppSettings;

import com.hwangjr.rxbus.RxBus;

/**
 * Login wall for the screens that need an account, and the steps that finish a login.
 */
public final class AccessGuard {

    /**
     * A guarded view stays unclickable this long after a click, so one tap sends one request.
     */
    private static final long CLICK_GUARD_MS = 1000;

    /**
     * True when nobody is logged in; the login screen is opened instead, and the caller stops.
     */
    public static boolean isBlocked(Context context) {
        if (AppSettings.getInstance().isLoggedIn()) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * True when the caller may go on.
     */
    public static boolean checkAccess(Context context) {
        return !isBlocked(context);
    }

    public static void guard(final View view) {
        if (view == null) return;
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), CLICK_GUARD_MS);
    }

    public static void handleClick(View view) {
        guard(view);
    }

    /**
     * Stores the login (user info, token, logged-in flag), tells the screens that show the user,
     * and closes the login screen.
     */
    public static void onLoginComplete(Context context, LoginResp resp) {
        if (resp == null) return;
        AppSettings.getInstance().saveLogin(resp);
        RxBus.get().post("USER_DATA_UPDATE", resp);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
