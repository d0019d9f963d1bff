/*
 * Refers to the same array object as AppPermissionUtils.STORAGE, so both names request the same
 * permissions.
 */
package app.picker.utils;

import app.util.AppPermissionUtils;

/**
 * Permissions the photo pickers ask for.
 */
public class PermissionsUtils {
    public static final String[] STORAGE_PERMISSIONS = AppPermissionUtils.STORAGE;
}
