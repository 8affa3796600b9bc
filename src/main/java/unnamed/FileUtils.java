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
}
