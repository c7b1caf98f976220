// Stand-in for the runtime-permission helper com.nabinbhandari.android.permissions, which no registry
// here serves. Written from the app's calls: Permissions.check(...) checks the permissions, asks for
// the missing ones, and calls the handler's onGranted() once all are granted.
package com.nabinbhandari.android.permissions;

/**
 * Told when every asked permission is granted.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();
}
