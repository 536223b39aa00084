/*
 * Groups a directory's files of one type; totalSize starts at 0 and the constructor never sets it.
 */
package com.weltario.cooler.data.entity;

import java.util.List;

public class WxModel {
    public String dir;
    public long totalSize = 0;
    public int type;
    public List<FileModel> files;

    public WxModel(String dir, int type, List<FileModel> files) {
        this.dir = dir;
        this.type = type;
        this.files = files;
    }
}
