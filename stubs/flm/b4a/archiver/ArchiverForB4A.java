// Stand-in for the ArchiverForB4A zip library: lists and extracts ZIP entries with java.util.zip.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiverForB4A {
    /** Each entry's name mapped to its uncompressed size, in the archive's order. */
    public Map ListZipEntries(BA ba, String dir, String zipFile) throws IOException {
        Map m = new Map();
        m.Initialize();
        try (ZipFile z = new ZipFile(new File(dir, zipFile))) {
            Enumeration<? extends ZipEntry> e = z.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                m.Put(entry.getName(), entry.getSize());
            }
        }
        return m;
    }

    /** Extracts the named entries into destDir (folders made as needed); returns how many were extracted. */
    public int UnZipFiles(BA ba, String dir, String zipFile, String destDir, String[] entries, String eventName) throws IOException {
        int count = 0;
        try (ZipFile z = new ZipFile(new File(dir, zipFile))) {
            for (String name : entries) {
                ZipEntry entry = z.getEntry(name);
                if (entry == null || entry.isDirectory())
                    continue;
                File out = new File(destDir, name);
                out.getParentFile().mkdirs();
                try (InputStream in = z.getInputStream(entry)) {
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                count++;
            }
        }
        return count;
    }
}
