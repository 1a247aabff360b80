// Stand-in for the Google Drive client com.google.api.services.drive.Drive (obfuscated in the app). Files live in a
// folder on this machine: the system property drive.folder, else <java.io.tmpdir>/drive. The file id is its name.
package unnamed;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class DriveClient extends RemoteService {
    public final DriveConfig config;

    public DriveClient(DriveConfig config) {
        this.config = config;
    }

    static java.io.File folder() {
        return new java.io.File(System.getProperty("drive.folder", System.getProperty("java.io.tmpdir") + "/drive"));
    }

    static java.io.File fileOf(String id) {
        return new java.io.File(folder(), new java.io.File(id).getName());
    }

    private static File describe(java.io.File file) {
        String name = file.getName();
        String type = name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".gz") ? "application/x-gzip" : "application/octet-stream";
        return new File().setId(name).setName(name).setMimeType(type).setSize(file.length());
    }

    /** Stores the content under its name, replacing a file of the same name. */
    public File upload(String name, byte[] content) throws IOException {
        java.io.File file = fileOf(name);
        Files.createDirectories(folder().toPath());
        Files.write(file.toPath(), content);
        return describe(file);
    }

    public FileList list() {
        List<File> files = new ArrayList<>();
        java.io.File[] found = folder().listFiles();
        if (found != null) {
            for (java.io.File file : found) {
                files.add(describe(file));
            }
        }
        return new FileList().setFiles(files);
    }
}
