// Stand-in for Firebase Storage's B4A wrapper: a working replacement keeping the bucket in a folder on this machine (system property abmt.storage.dir, default <java.io.tmpdir>/abmt-storage).
package anywheresoftware.b4x.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FirebaseStorageWrapper {
    private String eventName;

    /** The bucket url is kept by the server; here the folder of abmt.storage.dir is the bucket, set up as its owner keeps it: its root holds the object CNX_OK, which the app reads to know that the bucket answers. */
    public void Initialize(String eventName, String bucketUrl) {
        this.eventName = eventName.toLowerCase();
        File marker = stored("CNX_OK");
        try {
            if (!marker.isFile()) {
                marker.getParentFile().mkdirs();
                Files.writeString(marker.toPath(), "CNX_OK");
            }
        } catch (IOException e) {
            BA.LogInfo("Storage: " + e);
        }
    }

    private static File stored(String serverPath) {
        String root = System.getProperty("abmt.storage.dir", new File(System.getProperty("java.io.tmpdir"), "abmt-storage").getPath());
        return new File(root, serverPath);
    }

    private static boolean copy(File from, File to) {
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            BA.LogInfo("Storage: " + e);
            return false;
        }
    }

    /** Raises <event>_uploadcompleted(serverPath, success) on ba from the main looper. */
    public void UploadFile(BA ba, String dir, String fileName, String serverPath) {
        boolean ok = copy(new File(dir, fileName), stored(serverPath));
        ba.raiseEventFromUI(this, eventName + "_uploadcompleted", serverPath, ok);
    }

    /** Raises <event>_downloadcompleted(serverPath, success) on ba from the main looper; a missing object fails. */
    public void DownloadFile(BA ba, String serverPath, String dir, String fileName) {
        boolean ok = copy(stored(serverPath), new File(dir, fileName));
        ba.raiseEventFromUI(this, eventName + "_downloadcompleted", serverPath, ok);
    }

    /** Raises <event>_metadatacompleted(metadata, success) on ba from the main looper; success is false for a missing object. */
    public void GetMetadata(BA ba, String serverPath) {
        StorageMetadataWrapper m = new StorageMetadataWrapper();
        File f = stored(serverPath);
        if (f.isFile())
            m.setObject(f);
        ba.raiseEventFromUI(this, eventName + "_metadatacompleted", m, m.IsInitialized());
    }

    /** A stored object's metadata: its file in the bucket folder. */
    public static class StorageMetadataWrapper extends AbsObjectWrapper<File> {
    }
}
