// Stand-in for the Google Drive client's files().get(fileId) request (obfuscated in the app): build().openStream()
// reads the file's content from DriveClient's folder.
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Builder {
    public final String fileId;

    public Builder(Object files, String fileId) {
        this.fileId = fileId;
    }

    public void addParam(String name, String value) {
    }

    public Builder build() {
        return this;
    }

    public InputStream openStream() throws IOException {
        return new FileInputStream(DriveClient.fileOf(fileId));
    }
}
