package com.welretra.teacher.model;

import android.graphics.Bitmap;

/**
 * A face image and the bracketed text, such as "[smile]", that it replaces in a message.
 */
public class Emoji {
    private Bitmap icon;
    private String filter;

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
