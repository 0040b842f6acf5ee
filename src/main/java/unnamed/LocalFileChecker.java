/*
 * Decides whether a path names a non-empty regular file on local storage. It logs and returns
 * false when the check throws.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import kotlin.text.StringsKt;

public abstract class LocalFileChecker {
    public static final OkHttpClient HTTP_CLIENT = ApiCall.instance.okHttpClient();

    public static boolean isLocalFile(String path) {
        try {
            // Prefixes are matched case-sensitively. Other paths, such as http URLs or relative
            // names, return false without touching the file system.
            if (path != null && 
                (StringsKt.startsWith(path, "/data/", false) || 
                 StringsKt.startsWith(path, "/storage/", false) || 
                 StringsKt.startsWith(path, "file://", false))) {
                File file = new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
                // A directory, a missing file or a zero-length file gives false.
                return file.exists() && file.isFile() && file.length() > 0;
            }
            return false;
        } catch (Exception err) {
            ArrayList tags = LogTags.TAGS;
            Logger3.error("ExamImageDownloadHelper", "Failed to check image file: " + path + ", error: " + err.getMessage());

            return false;
        }
    }
}
