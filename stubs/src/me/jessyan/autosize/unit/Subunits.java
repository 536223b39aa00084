// Small working replacement of AutoSize (not served by any registry): the subunits that can be adapted;
// this replacement has none.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
