// Stand-in for the B4A runtime's File (folders, text/list/map files, streams) on java.io and the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    /** Marker folder of the files packaged in the APK's assets. */
    private static final String ASSETS = "AssetsDir";
    /** Marker folder of a content:// uri given as the file name (as the content chooser returns it). */
    public static final String CONTENT = "ContentDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getAbsolutePath();
    }

    public static String getDirRootExternal() {
        java.io.File f = android.os.Environment.getExternalStorageDirectory();
        if (f == null)
            f = BA.applicationContext.getExternalFilesDir(null);
        return f.getAbsolutePath();
    }

    private static java.io.File file(String dir, String fileName) {
        return new java.io.File(dir, fileName);
    }

    public static boolean Exists(String dir, String fileName) {
        if (ASSETS.equals(dir) || CONTENT.equals(dir)) {
            try {
                open(dir, fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return file(dir, fileName).exists();
    }

    private static InputStream open(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(fileName);
        if (CONTENT.equals(dir)) {
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
            if (in == null)
                throw new IOException("Cannot open " + fileName);
            return in;
        }
        return new FileInputStream(file(dir, fileName));
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        InputStream in = open(dir, fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Copy2(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static String GetText(String dir, String fileName) throws IOException {
        return ReadString(dir, fileName);
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        OutputStream out = new FileOutputStream(file(dir, fileName));
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    public static void Copy(String dirFrom, String fileFrom, String dirTo, String fileTo) throws IOException {
        InputStream in = open(dirFrom, fileFrom);
        try {
            OutputStream out = new FileOutputStream(file(dirTo, fileTo));
            try {
                Copy2(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Copies the whole input to the output; neither is closed. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        // B4A's File.Copy2 closes the input stream once the copy ends, but this stub leaves it
        // open, so callers of this stub such as Copy and ReadString close it themselves.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
    }

    public static boolean Delete(String dir, String fileName) {
        return file(dir, fileName).delete();
    }

    public static long LastModified(String dir, String fileName) {
        return file(dir, fileName).lastModified();
    }

    public static long Size(String dir, String fileName) {
        return file(dir, fileName).length();
    }

    /** The names in the folder, or an uninitialized list when the folder cannot be listed. */
    public static List ListFiles(String dir) {
        List l = new List();
        String[] names = new java.io.File(dir).list();
        if (names != null) {
            l.Initialize();
            for (String n : names)
                l.Add(n);
        }
        return l;
    }

    private static java.util.List<String> readLines(String dir, String fileName) throws IOException {
        java.util.List<String> lines = new java.util.ArrayList<String>();
        BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = r.readLine()) != null)
                lines.add(line);
        } finally {
            r.close();
        }
        return lines;
    }

    private static void writeLines(String dir, String fileName, java.util.List<String> lines) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String line : lines)
            sb.append(line).append('\n');
        WriteString(dir, fileName, sb.toString());
    }

    /** One item per line. */
    public static List ReadList(String dir, String fileName) throws IOException {
        List l = new List();
        l.Initialize();
        for (String line : readLines(dir, fileName))
            l.Add(line);
        return l;
    }

    public static void WriteList(String dir, String fileName, List list) throws IOException {
        java.util.List<String> lines = new java.util.ArrayList<String>();
        for (Object o : list.getObject())
            lines.add(String.valueOf(o));
        writeLines(dir, fileName, lines);
    }

    /** key=value lines; keys and values come back as strings. */
    public static Map ReadMap(String dir, String fileName) throws IOException {
        Map m = new Map();
        m.Initialize();
        for (String line : readLines(dir, fileName)) {
            if (line.length() == 0)
                continue;
            int eq = 0;
            while (eq < line.length() && line.charAt(eq) != '=')
                eq += line.charAt(eq) == '\\' ? 2 : 1;
            m.Put(unescape(line.substring(0, Math.min(eq, line.length()))),
                    eq < line.length() ? unescape(line.substring(eq + 1)) : "");
        }
        return m;
    }

    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        java.util.List<String> lines = new java.util.ArrayList<String>();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            lines.add(escape(String.valueOf(e.getKey())).replace("=", "\\=") + "=" + escape(String.valueOf(e.getValue())));
        writeLines(dir, fileName, lines);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                c = s.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, fileName));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(file(dir, fileName), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
