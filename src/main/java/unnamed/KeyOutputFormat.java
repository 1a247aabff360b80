/*
 * Pairs an integer index with a text label and uses that pair in several roles. The static
 * constants use the label as a format name and the index as a group number from 0 to 5. The same
 * object can log warnings prefixed by its label, test whether a text range equals the label and
 * set flags on a MatchTarget, and start a background thread named after the label that serves a
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

public final class KeyOutputFormat implements ValueFactory, TextMatchCallback {
	public static final KeyOutputFormat SHA1 = new KeyOutputFormat("SHA1", 0);
	public static final KeyOutputFormat SHA224 = new KeyOutputFormat("SHA224", 0);
	public static final KeyOutputFormat SHA256 = new KeyOutputFormat("SHA256", 0);
	public static final KeyOutputFormat SHA384 = new KeyOutputFormat("SHA384", 0);
	public static final KeyOutputFormat SHA512 = new KeyOutputFormat("SHA512", 0);
	public static final KeyOutputFormat TINK_V1 = new KeyOutputFormat("TINK", 1);
	public static final KeyOutputFormat CRUNCHY_V1 = new KeyOutputFormat("CRUNCHY", 1);
	public static final KeyOutputFormat NO_PREFIX_V1 = new KeyOutputFormat("NO_PREFIX", 1);
	public static final KeyOutputFormat IEEE_P1363_V2 = new KeyOutputFormat("IEEE_P1363", 2);
	public static final KeyOutputFormat DER_V2 = new KeyOutputFormat("DER", 2);
	public static final KeyOutputFormat FLAT_V3 = new KeyOutputFormat("FLAT", 3);
	public static final KeyOutputFormat HALF_OPENED_V3 = new KeyOutputFormat("HALF_OPENED", 3);
	public static final KeyOutputFormat TINK_V4 = new KeyOutputFormat("TINK", 4);
	public static final KeyOutputFormat NO_PREFIX_V4 = new KeyOutputFormat("NO_PREFIX", 4);
	public static final KeyOutputFormat TINK_V5 = new KeyOutputFormat("TINK", 5);
	public static final KeyOutputFormat NO_PREFIX_V5 = new KeyOutputFormat("NO_PREFIX", 5);

	public final int index;
	public String label;

	/**
	 * Only index 9 gets a label here, built from the process UID and PID plus a fixed tag. Any
	 * other index leaves label null.
	 */
	public KeyOutputFormat(int i) {
		this.index = i;
		switch (i) {
			case 9: {
				this.label = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ")
						.concat("PhoneskyVerificationUtils");
				return;
			}
			default:
				return;
		}
	}

	@Override
	public Object asObject() {
		return this;
	}

	public void logWarning(String str) {
		// Level 5 is Log.WARN, so no message is built unless the PlayCore tag is loggable at
		// warning level.
		if (Log.isLoggable("PlayCore", 5)) {
			String label = this.label;
			Log.w("PlayCore", new StringBuilder(label).append(" : ").append(str).toString());
		}
	}

	@Override
	public final boolean filter(CharSequence charSequence, int start, int end, MatchTarget target) {
		// On an exact match with label, the low two flag bits are kept, bit value 4 is set and
		// false is returned. For example, flags 9 becomes 1 | 4 = 5. Any other range returns true.
		if (TextUtils.equals(charSequence.subSequence(start, end), label)) {
			target.flags = (target.flags & 3) | 4;
			return false;
		}
		return true;
	}

	@Override
	public final Object createHandler() {
		// Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread is started first so that
		// getLooper has a looper to return.
		HandlerThread handlerThread = new HandlerThread(label, 10);
		handlerThread.start();
		return new Handler(handlerThread.getLooper());
	}

	@Override
	public String toString() {
		// Indexes 0 to 5, the constant groups, print their label. Other indexes fall back to
		// Object.toString.
		switch (index) {
			case 0: {
				return label;
			}
			case 1: {
				return label;
			}
			case 2: {
				return label;
			}
			case 3: {
				return label;
			}
			case 4: {
				return label;
			}
			case 5: {
				return label;
			}
			default: {
				return super.toString();
			}
		}
	}

	/**
	 * The constants use this constructor, and the index is shared across labels; for example, TINK
	 * appears with groups 1, 4 and 5.
	 */
	public KeyOutputFormat(String format, int i) {
		this.index = i;
		this.label = format;
	}
}
