/*
 * Receives a permission request's outcome as lists of granted or refused permission names.
 */
package permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> grantPermissions);

    void onDenied(List<String> refusePermissions);
}
