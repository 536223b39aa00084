/*
 * Abstract base keeping four UI-state flags shared by list models, with the raw Comparable left
 * for subclasses to implement.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public abstract class BaseModel implements Serializable,
        Comparable {

    private boolean isPull;
    /**
     * Starts true, so a new model counts as still scanning until setScaning(false) is called; the
     * other flags start false.
     */
    private boolean isScaning = true;
    private boolean isSelect;
    private boolean isShowSelect;

    /**
     * Only isSelect is set here; isShowSelect and isPull stay false.
     */
    public BaseModel(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public BaseModel() {
    }

    public boolean isPull() {
        return this.isPull;
    }

    public boolean isScaning() {
        return this.isScaning;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShowSelect() {
        return this.isShowSelect;
    }

    public void setPull(boolean isPull) {
        this.isPull = isPull;
    }

    public void setScaning(boolean isScaning) {
        this.isScaning = isScaning;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShowSelect(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}
