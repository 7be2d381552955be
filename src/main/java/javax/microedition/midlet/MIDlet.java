package javax.microedition.midlet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

/**
 * The Activity a MIDlet runs in: startApp() is its start, destroyApp() its destroy.
 */
public abstract class MIDlet extends Activity {

	/**
	 * The running MIDlet, set in onCreate.
	 */
	public static MIDlet a;
	private Menu menu;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract void startApp();

	public abstract void destroyApp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a = this;
		startApp();
	}

	@Override
	protected void onDestroy() {
		destroyApp();
		super.onDestroy();
	}

	// Platform request: opens the URL in whatever handles it.
	public final void platformRequest(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	// An application property: the manifest's meta-data of that name, or null.
	public final String getParam(String name) {
		try {
			Bundle data = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public final void showView(View view) {
		setContentView(view);
	}

	public final Menu getMenu() {
		return menu;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	// Runs the task on the main thread, after what is already queued there.
	public final void post(Runnable task) {
		handler.post(task);
	}
}
