/*
 * Holds eleven string fields of one promotional banner, each with a final setter that only assigns
 * it. The fields are also public and there are no getters, so readers access them directly.
 * Nothing here sets defaults or checks values.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

/**
 * Plain holder for one promo_banner entry, filled by PromoCallback and kept in AppController's
 * banner list.
 */
public final class PromoBanner {
    /**
     * Every field starts null, and a setter stores null or any other string unchanged.
     */
    public String title;
    public String icon;
    public String description;
    public String banner;
    public String label;
    public String detail;
    public String buttonText;
    /**
     * packageName and link are kept exactly as given; no format is checked here.
     */
    public String packageName;
    public String buttonColor;
    public String buttonTextColor;
    public String link;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public final void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public final void setLink(String link) {
        this.link = link;
    }
}
