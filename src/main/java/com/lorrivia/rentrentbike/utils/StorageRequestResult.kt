/*
 * Adapts a PermissionCallback to the picker's OnRequestPermissionListener. Both outcomes report a
 * copy of the full requested array, never the granted or refused lists, so only the boolean tells
 * grant from denial.
 */
package com.lorrivia.rentrentbike.utils

import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import permission.PermissionCallback

/**
 * Hands the outcome of a permission request made for the picker back to the picker.
 */
class StorageRequestResult(
    private val call: OnRequestPermissionListener,
    private val permissionArray: Array<out String>
) : PermissionCallback {
    override fun onGranted(grantPermissions: List<String>) {
        call.onCall(arrayOf(*permissionArray), true)
    }

    override fun onDenied(refusePermissions: List<String>) {
        call.onCall(arrayOf(*permissionArray), false)
    }
}
