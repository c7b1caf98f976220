// Stand-in for the runtime-permission helper com.nabinbhandari.android.permissions, which no registry
// here serves. Written from the app's calls, under the short names the app uses: b.a(...) checks the
// permissions, asks for the missing ones, and calls the handler's c() once all are granted.
package com.nabinbhandari.android.permissions;

/**
 * Told when every asked permission is granted.
 */
public abstract class a {
    public abstract void c();
}
