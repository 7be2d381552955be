package harness;

import android.os.Environment;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;

/** What the host gives the app before it starts: a mounted SD card at /sdcard/. */
public final class Harness {

	private Harness() {
	}

	public static void prepare() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File("/sdcard").mkdirs();
	}
}
