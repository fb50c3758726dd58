package com.cylaren.core.utils;

import java.io.File;

public class FileUtils {

    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * @return true when the file is gone afterwards; false for null or a folder
     */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }
}
