// Compile-only stand-in for the MTK telephony binder interface (adds isSimInsert); the real
// framework interface is used at run time.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.RemoteException;

public interface ITelephony {
	boolean isSimInsert(int simId) throws RemoteException;

	abstract class Stub {
		public static ITelephony asInterface(IBinder obj) {
			throw new RuntimeException("Stub!");
		}
	}
}
