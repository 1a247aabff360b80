/*
 * Closeable source that reads into a DataBuffer by byte count and exposes an IoTimeout.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    IoTimeout timeout();
    long read(DataBuffer sink, long byteCount);
}
