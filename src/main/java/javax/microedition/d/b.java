package javax.microedition.d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

/**
 * A named record: a file of that name among the app's private files, read whole on open.
 */
public final class b {

	private byte[] bytes;

	private b(byte[] bytes) {
		this.bytes = bytes;
	}

	// Opens the record; a missing one throws.
	public static b a(String name) throws IOException {
		InputStream in = MIDlet.a.openFileInput(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return new b(out.toByteArray());
		} finally {
			in.close();
		}
	}

	public int b() {
		return bytes.length;
	}

	public byte[] c() {
		return bytes;
	}

	// Closes the record and lets go of its bytes.
	public void a() {
		bytes = null;
	}
}
