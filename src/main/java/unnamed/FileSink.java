/*
 * Forwards every write and flush to a FileOutputStream. Because close is a no-op, the code that
 * created the file stream stays responsible for closing it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileSink extends OutputStream {
    public final FileOutputStream file;

    public FileSink(FileOutputStream fileOutputStream) {
        this.file = fileOutputStream;
    }

    // Leaves the wrapped stream open.
    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.file.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        // getClass() throws NullPointerException on a null array before anything is written to the
        // file.
        bArr.getClass();
        this.file.write(bArr);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        bArr.getClass();
        this.file.write(bArr, i, i2);
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        // Writes only the low eight bits of i, as OutputStream.write(int) defines.
        this.file.write(i);
    }
}
