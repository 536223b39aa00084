/*
 * Group header for an expandable list, exposing its type, total size, name and expanded state
 * through getters only.
 */
package com.weltario.cooler.data.entity;

/**
 * 功能：分组标题模型，子项通过 ChildModel.getParentType() 与 type 对应
 */
public class ParentModel extends BaseModel {

    private int type;
    private long size;
    private String name;
    private boolean isExpand;

    public ParentModel() {
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public boolean isExpand() {
        return isExpand;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
