// Stand-in for androidx.work's NetworkType: the network a piece of work needs.
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED, CONNECTED, UNMETERED
}
