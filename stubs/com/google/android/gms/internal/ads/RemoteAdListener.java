// STAND-IN for the ad service's listener in another process.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteAdListener {

    void notifyClosed() throws RemoteException;

    void notifyOpened() throws RemoteException;
}
