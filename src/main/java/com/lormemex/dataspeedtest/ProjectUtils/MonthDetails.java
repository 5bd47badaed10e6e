/*
 * Holds one list item: an int drawable resource id for the icon, set from R.drawable in
 * MainActivity, and the URL opened when the item is tapped, which defaults to empty.
 */
package com.lormemex.dataspeedtest.ProjectUtils;

import java.io.Serializable;

public class MonthDetails implements Serializable {
    private int IconUrl;
    private String MainFullImageUrl = "";

    public int getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(int iconUrl) {
        IconUrl = iconUrl;
    }

    public String getMainFullImageUrl() {
        return MainFullImageUrl;
    }

    public void setMainFullImageUrl(String mainFullImageUrl) {
        MainFullImageUrl = mainFullImageUrl;
    }


}
