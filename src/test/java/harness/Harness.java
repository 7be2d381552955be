package harness;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the host gives the app before it starts: a mounted SD card at /sdcard/, an empty data folder
 * at /data/data/&lt;package&gt;/, and the SIM whose IMSI the system property "imsi" names (none by default).
 */
public final class Harness {

	private Harness() {
	}

	public static void prepare() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File("/sdcard").mkdirs();
		File data = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName());
		data.mkdirs();
		for (File file : data.listFiles())
			file.delete();
		String imsi = System.getProperty("imsi");
		if (imsi != null) {
			TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.TELEPHONY_SERVICE);
			Shadows.shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
			Shadows.shadowOf(telephony).setSubscriberId(imsi);
		}
	}
}
