/*
 * Describes one scanned file entry: its path, name, total size, file and scan type, an optional
 * thumbnail and icon, and a list of paths. setCreateTime stores the creation time and, in the same
 * call, sorts its age into one of four timeType buckets. timeType is therefore only set after that
 * call.
 */
package com.weltario.cooler.data.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * 功能：文件模型。<br></br>
 * <br></br>
 */
public class FileModel extends BaseModel {


    private String path, fileName;

    private Bitmap thumpBitmap;
    private int fileType;
    private long totalSpace;
    /**
     * The four age buckets run from 1 to 4. timeType stays 0, which matches none of them, until
     * setCreateTime runs.
     */
    public static final int TYPE_TIME_WEEK = 1;
    public static final int TYPE_TIME_MONTH = TYPE_TIME_WEEK + 1;
    public static final int TYPE_TIME_YEAR = TYPE_TIME_MONTH + 1;
    public static final int TYPE_TIME_MORE = TYPE_TIME_YEAR + 1;

    private int scanType;

    /**
     * Milliseconds in a day, 86,400,000. It is an int, so larger multiples of it need a long cast.
     */
    private final int DAY_TIME = 1000 * 60 * 60 * 24;
    private int timeType;

    private long createTime;
    /**
     * transient keeps the drawable out of the serialized form.
     */
    private transient Drawable icon;
    private boolean isShow = true;

    private boolean isListFiles = false;

    /**
     * Starts empty rather than null. getFiles returns this same list, so a caller's edits change
     * the model, and setFiles can replace it with null.
     */
    private ArrayList<String> files = new ArrayList<>();

    /**
     * Sets only path and size; createTime and timeType stay 0.
     */
    public FileModel(String path, long totalSpace) {
        this.path = path;
        this.totalSpace = totalSpace;
    }

    public FileModel() {
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Orders by totalSpace, largest first: positive when the other FileModel has more totalSpace,
     * negative when it has less, 0 when equal. Arguments that are not FileModel give 0.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof FileModel) {
            return Long.compare(((FileModel) o).getTotalSpace(), getTotalSpace());
        }
        return 0;
    }

    public int getTimeType() {
        return timeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
        // Age in milliseconds. A createTime in the future gives a negative age, which lands in the
        // week bucket.
        long deltValue = System.currentTimeMillis() - createTime;
        // DAY_TIME * 7 is 604,800,000 and fits in an int. The 30-day product, 2,592,000,000,
        // exceeds the int range, hence the long casts below. Example: a file 10 days old has an
        // age of 864,000,000, which is above the week limit and within 30 days, so it becomes
        // TYPE_TIME_MONTH.
        if (deltValue <= DAY_TIME * 7) {
            timeType = TYPE_TIME_WEEK;
        } else if (deltValue <= (long) DAY_TIME * 30) {
            timeType = TYPE_TIME_MONTH;
        } else if (deltValue <= (long) DAY_TIME * 365) {
            timeType = TYPE_TIME_YEAR;
        } else {
            timeType = TYPE_TIME_MORE;
        }
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setListFiles(boolean listFiles) {
        isListFiles = listFiles;
    }

    public boolean isListFiles() {
        return isListFiles;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public Bitmap getThumpBitmap() {
        return thumpBitmap;
    }

    public void setThumpBitmap(Bitmap thumpBitmap) {
        this.thumpBitmap = thumpBitmap;
    }
}
