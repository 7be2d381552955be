package harness;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: launches one activity (system property "activity", the game by default)
 * under Robolectric, lets it run a few seconds, writes a PNG of its screen and prints the dialogs
 * and toasts it showed. Run it with: mvn -q test -Dtest=harness.StartRun [-Dactivity=NAME]
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "zxt.Control.GameMIDlet");
		Harness.prepare();
		if (name.equals("zxt.Control.GameMIDlet"))
			RuntimeEnvironment.setQualifiers("w800dp-h480dp-land-mdpi");
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Object canvasOwner = findGameCanvas(root);
		if (canvasOwner != null) {
			// Robolectric's SurfaceView gives no canvas: paint the game's screen as GameSurface would.
			Class<?> graphicsType = Class.forName("javax.microedition.ui.Graphics");
			Constructor<?> make = graphicsType.getDeclaredConstructor(Canvas.class);
			make.setAccessible(true);
			Method paint = Class.forName("javax.microedition.ui.GameCanvas").getDeclaredMethod("paint", graphicsType);
			paint.setAccessible(true);
			paint.invoke(canvasOwner, make.newInstance(new Canvas(bitmap)));
		} else {
			root.draw(new Canvas(bitmap));
		}
		File out = new File("target/screen-" + type.getSimpleName() + ".png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen: " + out.getAbsolutePath());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("dialog: " + describe(dialog));
		}
		for (Toast toast : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			Field text = ShadowToast.class.getDeclaredField("text");
			text.setAccessible(true);
			System.out.println("toast: " + text.get(org.robolectric.shadow.api.Shadow.extract(toast)));
		}
	}

	private static String describe(Dialog dialog) {
		StringBuilder text = new StringBuilder();
		if (dialog instanceof AlertDialog) {
			org.robolectric.shadows.ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf((AlertDialog) dialog);
			text.append(shadow.getTitle()).append(" / ").append(shadow.getMessage());
		} else {
			text.append(dialog.getClass().getSimpleName());
		}
		return text.toString();
	}

	private static Object findGameCanvas(View view) throws Exception {
		if (view.getClass().getName().equals("javax.microedition.ui.GameSurface")) {
			Field owner = view.getClass().getDeclaredField("owner");
			owner.setAccessible(true);
			return owner.get(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Object found = findGameCanvas(group.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
