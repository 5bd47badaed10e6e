/*
 * Plain holder that pairs an icon URL with an app URL, both strings that default to empty.
 */
package com.lormemex.dataspeedtest.ProjectUtils;

public class MoreApps {
    private String IconUrl = "";
    private String AppUrl = "";

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String appUrl) {
        AppUrl = appUrl;
    }
}
