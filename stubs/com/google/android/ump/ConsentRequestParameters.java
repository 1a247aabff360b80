// Stand-in for Google UMP's com.google.android.ump.ConsentRequestParameters (no settings).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
