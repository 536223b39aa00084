/*
 * Mutable bean for one row of the cleaning list. selectSize and desc have getters but no setters
 * here, so objects built through this class's own methods keep 0 and null for them.
 */
package com.weltario.cooler.data.entity;

/**
 * 功能：清理功能项（类型为-1的是标题）
 */
public class FunctionType extends BaseModel {

    private int type;
    private long size;
    private long selectSize;
    private String name;
    private String desc;
    private String action;
    /**
     * An Android resource id; 0 until setResId is called.
     */
    private int resId;

    public FunctionType() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
