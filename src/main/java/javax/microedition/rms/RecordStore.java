package javax.microedition.rms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

/**
 * A named record: a file of that name among the app's private files, read whole on open.
 */
public final class RecordStore {

	private byte[] bytes;

	private RecordStore(byte[] bytes) {
		this.bytes = bytes;
	}

	// Opens the record; a missing one throws.
	public static RecordStore openRecordStore(String name) throws IOException {
		InputStream in = MIDlet.a.openFileInput(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return new RecordStore(out.toByteArray());
		} finally {
			in.close();
		}
	}

	public int getRecordSize() {
		return bytes.length;
	}

	public byte[] getRecord() {
		return bytes;
	}

	// Closes the record and lets go of its bytes.
	public void closeRecordStore() {
		bytes = null;
	}
}
