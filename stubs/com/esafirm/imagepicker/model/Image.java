// Stand-in for the unserved library esafirm android-image-picker (com.esafirm.imagepicker): only
// the members this app calls, written from its callers. One picked file.
package com.esafirm.imagepicker.model;

public class Image {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    /** The file's display name. */
    public String getName() {
        return name;
    }

    /** A file path when one could be had, else the picked content Uri as a string. */
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "Image{" + name + ", " + path + "}";
    }
}
