/*
 * Offers static file helpers for the cleaner: extension patterns that classify file names,
 * recursive size and delete routines, the external storage root, and opening a file in another
 * app. deleteFile and deleteDirectory call each other, and deleteFile measures freed bytes with
 * getDirSize before and after a folder is removed. The is* checks run find on patterns anchored by
 * $, so only the end of the name counts and matching is case-sensitive.
 */
package com.weltario.cooler.cleanhelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.weltario.cooler.MApp;

import java.io.File;
import java.util.regex.Pattern;

public class FileHelper {

    /**
     * Each pattern matches a suffix: photo.jpg matches IMAGE_PATTERN, but photo.JPG and
     * photo.jpg.bak do not.
     */
    public static Pattern AUDIO_PATTERN = Pattern.compile("\\.mp3$|\\.mpga$|\\.wma$|\\.wav$|\\.amr$");

    public static Pattern IMAGE_PATTERN = Pattern.compile("\\.jpg$|\\.bmp$|\\.jpeg$|\\.png$");

    public static Pattern VIDEO_PATTERN = Pattern.compile("\\.mp4$|\\.avi$|\\.3gp$");

    public static Pattern APK_PATTERN = Pattern.compile("\\.apk$");

    public static Pattern PDF_PATTERN = Pattern.compile("\\.pdf$");

    public static Pattern EXCEL_PATTERN = Pattern.compile("\\.xls$|\\.xlsx$");

    public static Pattern EPUB_PATTERN = Pattern.compile("\\.epub$");

    public static Pattern PPT_PATTERN = Pattern.compile("\\.ppt$");

    public static Pattern TXT_PATTERN = Pattern.compile("\\.txt$");

    public static Pattern LOG_PATTERN = Pattern.compile("\\.log$|\\.log.txt$|\\.dat$|\\.tmp$|\\.temp$|\\.cache$");

    public static Pattern ARCHIVE_PATTERN = Pattern.compile("\\.zip$|\\.rar$|\\.7z$");

    public static Pattern DOC_PATTERN = Pattern.compile("\\.doc$|\\.docx$|\\.ppt$");

    /**
     * delete all folder file
     */
    public static boolean deleteDirectory(String filePath) {
        //if filePath dont end with spelilect string, then add a spelieat string, sucn as fielPath + File.separator
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path or a plain file returns false and is left untouched.
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        //delete sub file
        File[] files = dirFile.listFiles();
        // listFiles gives null when the folder cannot be read, and nothing is deleted then.
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            //delete sub file
            if (files[i].isFile()) {
                // The result of each file delete is ignored. A file left behind keeps the folder
                // non-empty, so the final delete of dirFile fails and false is returned.
                deleteFile(files[i].getAbsolutePath());
            }
            //delete sub folder
            else {
                // Recursion stops at the first subfolder that cannot be removed, and the remaining
                // entries are left in place.
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // Returns true only when the folder itself is gone, which needs every entry removed first.
        if (dirFile.delete()) {
            return true;
        }
        return false;
    }

    /**
     * need clear file size
     */
    public static long deleteFile(String filePath) {
        // A null or empty path frees nothing.
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        long totalSize = 0;
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isDirectory()) {
                // The bytes freed from a folder are its size before minus its size after, so a
                // partial delete still counts: 10 MB before and 2 MB left gives 8 MB.
                totalSize = getDirSize(file);
                deleteDirectory(filePath);
                totalSize -= getDirSize(file);
            } else {
                totalSize = file.length();
                boolean delete = file.delete();
                if (delete) {
                    Log.d("FileHelper", "deleteFile: success");
                } else {
                    Log.d("FileHelper", "deleteFile: fail," + "file path: " + file.getPath());
                    // A file that could not be deleted reports 0 bytes freed.
                    totalSize = 0;
                }
            }
        }

        return totalSize;
    }

    /**
     * Returns the root of shared external storage ending in a slash, or null when it cannot be
     * derived.
     */
    public static String getExternalRoot(Context context) {
        String path = null;
        // Without an app external cache dir, falls back to the public external storage directory.
        // The app's cache folder there is made only when the path lacked a trailing slash, and
        // mkdir creates just the last folder level.
        if (context.getExternalCacheDir() == null) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!path.endsWith("/")) {
                path += "/";
                File file = new File(path + context.getPackageName() + "/cache/");
                if (!file.exists()) {
                    file.mkdir();
                }
            }
        } else {
            path = context.getExternalCacheDir().getAbsolutePath();
            // Cuts the app cache path at Android/data, so
            // /storage/emulated/0/Android/data/pkg/cache becomes /storage/emulated/0/. A path
            // without that part (index -1), or one starting with it (index 0), yields null.
            int dataIndex = path.indexOf("Android/data");
            if (dataIndex > 0 && dataIndex < path.length()) {
                path = path.substring(0, dataIndex);
            } else {
                path = null;
            }
        }
        return path;
    }

    /**
     * Sums file lengths recursively. A plain file or an unreadable folder, for which listFiles is
     * null, counts as 0, and an exception returns the sum gathered so far.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                size += fileList[i].isDirectory() ? getDirSize(fileList[i]) : fileList[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static boolean isImage(String fileName) {
        return IMAGE_PATTERN.matcher(fileName).find();
    }

    public static boolean isVideo(String fileName) {
        return VIDEO_PATTERN.matcher(fileName).find();
    }

    public static boolean isApk(String fileName) {
        return APK_PATTERN.matcher(fileName).find();
    }

    public static boolean isPdf(String fileName) {
        return PDF_PATTERN.matcher(fileName).find();
    }

    public static boolean isExcel(String fileName) {
        return EXCEL_PATTERN.matcher(fileName).find();
    }

    public static boolean isEpub(String fileName) {
        return EPUB_PATTERN.matcher(fileName).find();
    }

    public static boolean isPpt(String fileName) {
        return PPT_PATTERN.matcher(fileName).find();
    }

    public static boolean isTxt(String fileName) {
        return TXT_PATTERN.matcher(fileName).find();
    }

    public static boolean isDoc(String fileName) {
        return DOC_PATTERN.matcher(fileName).find();
    }

    public static boolean isLog(String fileName) {
        return LOG_PATTERN.matcher(fileName).find();
    }

    public static void openDocument(String path) {
        openFile(path);
    }

    /**
     * Opens the file with an app that views its type, through the app's FileProvider.
     */
    public static void openFile(String path) {
        // MApp.getInstance supplies the context, so callers pass only a path.
        // FLAG_ACTIVITY_NEW_TASK below lets startActivity run from a non-Activity context.
        Context context = MApp.getInstance();
        File file = new File(path);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared for this app. getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("FileHelper", "openFile: no app for " + path);
        }
    }

}
