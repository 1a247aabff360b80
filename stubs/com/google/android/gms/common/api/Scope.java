// Stand-in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope).
package com.google.android.gms.common.api;

public final class Scope {
    public final int versionCode;
    public final String uri;

    public Scope(int versionCode, String uri) {
        this.versionCode = versionCode;
        this.uri = uri;
    }
}
