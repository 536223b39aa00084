/*
 * Holds one option's text together with a mutable isSelect flag.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class IdiomOptionsInfo implements Serializable {

    public String content;

    public boolean isSelect;

    public IdiomOptionsInfo(String content, boolean isSelect) {
        this.content = content;
        this.isSelect = isSelect;
    }
}
