/*
 * Tags a request so its response can be matched; BackendServicesCall passes the value back
 * unchanged.
 */
package com.lormemex.dataspeedtest.ProjectUtils;

public class Enums {

    public enum RequestCode {
        WallpaperTypes,
        Headers,
        MoreAppsReq,
        Actors

    }
}
