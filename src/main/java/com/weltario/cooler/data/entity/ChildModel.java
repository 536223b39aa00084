/*
 * Leaf item of a grouped list, extending BaseModel for its selection flags and adding type codes,
 * a size, name, icon resource or drawable, path, FileModel entries and an optional status bar
 * notification. Callers build it with a constructor, then add files through addFile or setFiles,
 * both appending to the list getmFiles returns.
 */
package com.weltario.cooler.data.entity;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

public class ChildModel extends BaseModel {

    private int type;
    private int parentType;
    private long size;
    private String name;
    private int icon;
    private Drawable iconDrawable;
    private String path;
    /**
     * Created empty and never reassigned, so getmFiles never returns null.
     */
    private ArrayList<FileModel> mFiles = new ArrayList<FileModel>();
    private StatusBarNotification statusBarNotification;

    public ChildModel() {
    }

    /**
     * Note the argument order: parentType comes before type, title fills name and img fills icon.
     */
    public ChildModel(int parentType, int type, long size, String title, int img) {
        this.parentType = parentType;
        this.type = type;
        this.size = size;
        this.name = title;
        this.icon = img;
    }

    /**
     * Same as the five-argument constructor, then also sets BaseModel's isShowSelect from the last
     * argument.
     */
    public ChildModel(int parentType, int type, long size, String title, int img, boolean isShwo) {
        this.parentType = parentType;
        this.type = type;
        this.size = size;
        this.name = title;
        this.icon = img;
        setShowSelect(isShwo);
    }

    public void addFile(FileModel file) {
        this.mFiles.add(file);
    }


    /**
     * Returns 0 for any argument, so every pair compares equal; a stable sort such as
     * Collections.sort leaves the list order unchanged.
     */
    @Override
    public int compareTo(Object applistModel) {
        return 0;

    }

    public int getIcon() {
        return this.icon;
    }

    public Drawable getIconDrawable() {
        return this.iconDrawable;
    }

    public String getName() {
        return this.name;
    }

    public int getParentType() {
        return this.parentType;
    }

    public String getPath() {
        return this.path;
    }

    public long getSize() {
        return this.size;
    }

    public StatusBarNotification getStatusBarNotification() {
        return this.statusBarNotification;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the internal list itself, so changes made through it change this model.
     */
    public ArrayList<FileModel> getmFiles() {
        return this.mFiles;
    }

    /**
     * Appends instead of replacing: with 2 files held, setFiles of 3 leaves 5; a null list throws
     * NullPointerException from addAll.
     */
    public void setFiles(List<FileModel> files) {
        this.mFiles.addAll(files);
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatusBarNotification(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
    }

    public void setType(int type) {
        this.type = type;
    }
}
