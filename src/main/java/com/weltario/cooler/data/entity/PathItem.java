/*
 * Bean for one directory level of a path, exposing only its name.
 */
package com.weltario.cooler.data.entity;

/**
 * 功能：路径导航中的一级目录
 */
public class PathItem {

    private String name;

    public String getName() {
        return name;
    }
}
