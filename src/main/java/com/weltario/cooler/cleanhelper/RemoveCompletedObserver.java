/*
 * Receives, as a Binder callback, the result of a package data removal and only logs whether it
 * succeeded, holding the AppSizeHelper it was created with.
 */
package com.weltario.cooler.cleanhelper;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;
import android.util.Log;

class RemoveCompletedObserver extends IPackageDataObserver.Stub {
    public final AppSizeHelper owner;

    public RemoveCompletedObserver(AppSizeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
        Log.d("Wx", "onRemoveCompleted: " + succeeded);
    }
}
