// Stand-in for Mobile Vision's (play-services-vision) text-recognizer options (internal.vision.zzam).
// Text recognition itself hands on to Tesseract: see unnamed/TextDetectorClient.
package com.google.android.gms.internal.vision;

public final class zzam {
    public String zza;

    public zzam(String zza) {
        this.zza = zza;
    }
}
