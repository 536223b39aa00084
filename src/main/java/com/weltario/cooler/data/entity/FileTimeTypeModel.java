/*
 * Header model for a group of files that share one timeType. It carries a title, a total size, a
 * fileSize value, an icon resource id and an expanded flag. The constructors pass isSelect up to
 * BaseModel and fill progressively more fields. Only the six-argument constructor sets titleName,
 * resId and isExpand.
 */
package com.weltario.cooler.data.entity;

/**
 * 功能：按时间分组的文件标题模型
 */
public class FileTimeTypeModel extends BaseModel {

    private String titleName;
    private long totalSize;
    /**
     * There is no setter; only the four-argument constructor sets this, otherwise it stays 0.
     */
    private int fileSize;
    private int timeType;
    /**
     * Defaults to true; only the six-argument constructor can start it collapsed.
     */
    private boolean isExpand = true;
    private int resId;

    /**
     * Calls BaseModel's no-argument constructor, so the selection state is BaseModel's default.
     */
    public FileTimeTypeModel(int timeType) {

        this.timeType = timeType;
    }

    public FileTimeTypeModel(int timeType, boolean isSelect) {
        super(isSelect);

        this.timeType = timeType;
    }

    public FileTimeTypeModel(int timeType, boolean isSelect, long totalSize) {
        super(isSelect);

        this.timeType = timeType;
        this.totalSize = totalSize;
    }

    public FileTimeTypeModel(int timeType, boolean isSelect, long totalSize, int fileSize) {
        super(isSelect);

        this.timeType = timeType;
        this.totalSize = totalSize;
        this.fileSize = fileSize;
    }

    public FileTimeTypeModel(String titleName, int timeType, boolean isSelect, long totalSize, int resId, boolean isExpand) {
        super(isSelect);

        this.titleName = titleName;
        this.isExpand = isExpand;
        this.resId = resId;
        this.timeType = timeType;
        this.totalSize = totalSize;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort leaves the header order
     * unchanged.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
