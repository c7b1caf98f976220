/*
 * Holds one category row: an id, image address and title that CategoryRepository fills from each
 * JSON object, plus a position value that defaults to AppConfig's getRequestCode50 value and is
 * given the getRequestCode52 value for entries the repository inserts between fetched rows.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

public final class Category {
    public int position = AppConfig.factory.getInstance().getRequestCode50();
    public int categoryId;
    public String imageUrl;
    public String title;

    public Category() {
    }

    /**
     * Used for inserted entries, which keep id 0 and a null image and title.
     */
    public Category(int position) {
        this.position = position;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
