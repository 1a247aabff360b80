// Stand-in for Mobile Vision's native text-detector client (play-services-vision, internal zzan).
// Text recognition hands on to Tesseract: the Debian library libtesseract (packages tesseract-ocr,
// tesseract-ocr-eng, tesseract-ocr-hin) through tess4j's JNA binding, which loads on x86 and Arm.
// getDelegate() is the Tesseract handle, or null when the library or its eng/hin data is missing
// (the recognizer is then not operational, as with Mobile Vision).
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.vision.zzam;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.TessAPI;

import java.nio.ByteBuffer;

public final class TextDetectorClient {
    public TessAPI api;
    public TessAPI.TessBaseAPI handle;

    public TextDetectorClient(Context context, zzam options) {
        try {
            TessAPI api = Native.load("tesseract", TessAPI.class);
            TessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
            // null data path: the library's own tessdata folder
            if (api.TessBaseAPIInit3(handle, null, "eng+hin") == 0) {
                this.api = api;
                this.handle = handle;
            } else {
                api.TessBaseAPIDelete(handle);
            }
        } catch (Throwable e) {
            // no libtesseract here: not operational
        }
    }

    public Object getDelegate() {
        return handle;
    }

    /** The text Tesseract reads in the RGBA pixels, or "" when not operational. */
    public synchronized String recognize(ByteBuffer pixels, int width, int height) {
        if (handle == null) {
            return "";
        }
        api.TessBaseAPISetImage(handle, pixels, width, height, 4, width * 4);
        Pointer text = api.TessBaseAPIGetUTF8Text(handle);
        if (text == null) {
            return "";
        }
        try {
            return text.getString(0, "UTF-8");
        } finally {
            api.TessDeleteText(text);
        }
    }

    public synchronized void release() {
        if (handle != null) {
            api.TessBaseAPIEnd(handle);
            api.TessBaseAPIDelete(handle);
            handle = null;
        }
    }
}
