/*
 * Callback reporting a clean's starting total size and its completed cache size.
 */
package com.weltario.cooler.activity.clean;

public interface OnProcessListener {

    void onCleanStarted(float sumSize);


    void onCleanCompleted(float cacheSize);
}
