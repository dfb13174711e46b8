// Stand-in for the unserved library esafirm android-image-picker (com.esafirm.imagepicker): only
// the members this app calls, written from its callers.
package com.esafirm.imagepicker.features;

/** NONE: the picker returns only when the user has finished choosing. */
public enum ReturnMode {
    NONE
}
