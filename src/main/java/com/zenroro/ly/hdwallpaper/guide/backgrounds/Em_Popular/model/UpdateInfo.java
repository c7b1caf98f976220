/*
 * Holds the result of an update check, which UpdateCallback builds from the settings JSON: a
 * version code, message text, a link and a force flag.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

public final class UpdateInfo {
    public String link;
    public String message;
    /**
     * False when the response has no is_force value, since UpdateCallback reads it with
     * optBoolean.
     */
    public boolean force;
    public int versionCode;

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getLink() {
        return this.link;
    }

    public final boolean isForce() {
        return this.force;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setForce(boolean force) {
        this.force = force;
    }
}
