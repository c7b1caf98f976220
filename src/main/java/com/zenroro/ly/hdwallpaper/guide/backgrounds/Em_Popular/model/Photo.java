/*
 * Holds one photo item: its id, its category id, a sort order and three image addresses for
 * thumbnail, full view and download. The category id is fixed at construction because no setter
 * writes it, and the other fields start at 0 or null until set. Serializable, so instances can go
 * through Java serialization as they are.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

import java.io.Serializable;

public final class Photo implements Serializable {
    public String downloadUrl;
    public String fullUrl;
    public int itemId;
    public String thumbnailUrl;
    public int sortOrder;
    public int categoryId;

    public Photo(int categoryId) {
        this.categoryId = categoryId;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getFullUrl() {
        return this.fullUrl;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns itemId, the value written by setItemId.
     */
    public final int getId() {
        return this.itemId;
    }

    public final void setVisible(boolean visible) {
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
