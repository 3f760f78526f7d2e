package common;

import java.util.List;

/**
 * Static holder only; manifestPermissions is null until something assigns it.
 */
public final class CommonUtils {
    /**
     * The permissions the manifest declares, read once by WebViewStartupTask.
     */
    public static List<String> manifestPermissions;
}
