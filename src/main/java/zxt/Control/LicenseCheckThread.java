/*
 * Worker started by GameMIDlet.checkLicense(true). It sets GameMIDlet.licensed when SimInitializer
 * is already initialized or initSdk returns code "0".
 */
package zxt.Control;

import javax.microedition.midlet.MIDlet;

final class LicenseCheckThread extends Thread {
	final GameMIDlet midlet;

	LicenseCheckThread(GameMIDlet midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		if (com.cmsc.cmmusic.sdk.SimInitializer.checkInit(MIDlet.a)
			|| ((String)com.cmsc.cmmusic.sdk.SimInitializer.initSdk(MIDlet.a).get("code")).equals("0")) {
			GameMIDlet.licensed = true;
		}
	}
}
