package unnamed;

import java.io.File;

/** File checks. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Whether path names an existing file. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** The last path segment. */
    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** The file's size in bytes, 0 when it is missing. */
    public static long getFileCount(String path) {
        return isFileExists(path) ? new File(path).length() : 0;
    }
}
