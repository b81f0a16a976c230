/*
 * Ready-made permission arrays for U1CityPermission.request(String[]...), which merges several
 * groups and drops permissions they share.
 */
package com.sylarix.androidframe.permission;

import android.Manifest;

/**
 * 按功能分组的运行时权限
 */
public class PermissionGroup {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * Both location levels are asked together.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
