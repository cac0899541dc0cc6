package com.seltevel.tools.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes one file; caller and tag only name who asked, in the log.
     */
    public static void delete(String path, String caller, String tag) {
        // A null path or a file that doesn't exist is not an error; only a failed delete is
        // logged.
        if (path == null) return;
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            Logger.d(tag, caller + ": couldn't delete " + path);
        }
    }

    /**
     * Deletes base/child and everything below it; children go first, since a directory can only
     * be deleted once it is empty.
     */
    public static void deleteRecursive(File base, String child, String caller, String tag) {
        // A null base is ignored, and a missing base/child ends quietly after one failed exists
        // check.
        if (base == null) return;
        deleteRecursive(new File(base, child), caller, tag);
    }

    private static void deleteRecursive(File file, String caller, String tag) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursive(c, caller, tag);
            }
        }
        // A directory left non-empty by a failed child delete fails here too and is logged as
        // well.
        if (file.exists() && !file.delete()) {
            Logger.d(tag, caller + ": couldn't delete " + file.getAbsolutePath());
        }
    }
}
