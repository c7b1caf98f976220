package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

/**
 * Plain holder for one promo_banner entry, filled by PromoCallback and kept in AppController's
 * banner list.
 */
public final class PromoBanner {
    public String title;
    public String icon;
    public String description;
    public String banner;
    public String label;
    public String detail;
    public String buttonText;
    public String packageName;
    public String buttonColor;
    public String buttonTextColor;
    public String link;

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setBanner(String str) {
        this.banner = str;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setDetail(String str) {
        this.detail = str;
    }

    public final void setButtonText(String str) {
        this.buttonText = str;
    }

    public final void setPackageName(String str) {
        this.packageName = str;
    }

    public final void setButtonColor(String str) {
        this.buttonColor = str;
    }

    public final void setButtonTextColor(String str) {
        this.buttonTextColor = str;
    }

    public final void setLink(String str) {
        this.link = str;
    }
}
