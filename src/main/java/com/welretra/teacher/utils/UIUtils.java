package com.welretra.teacher.utils;

import library.App.AppContexts;

public class UIUtils {

    /**
     * dp to pixels by the density AppContexts keeps, rounded: 32dp at density 1.5 gives 48.
     * AppContexts.onCreate must have set that density first.
     */
    public static int getPxByDp(int dp) {
        return Math.round(dp * AppContexts.sScale);
    }
}
