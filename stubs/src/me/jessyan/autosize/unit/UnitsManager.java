// Small working replacement of AutoSize (not served by any registry): which units AutoSizeConfig adapts.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean mSupportDP = true;
    private boolean mSupportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }

    /** Only NONE exists here: this replacement adapts no subunits (pt, in, mm). */
    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        return this;
    }

    public boolean isSupportDP() {
        return mSupportDP;
    }

    public boolean isSupportSP() {
        return mSupportSP;
    }
}
