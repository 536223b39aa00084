package common;

import android.util.Log;

/**
 * Reports a click on an ad that the app itself shows.
 */
public class AdClickReporter {

    public static void report() {
        Log.i("AdClickReporter", "ad click");
    }
}
