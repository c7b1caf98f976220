package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

/**
 * Plain holder filled by LanguageRepository; parsing never produces an entry named "All
 * languages".
 */
public final class Language {
    public int languageId;
    public String language;

    public final int getLanguageId() {
        return this.languageId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguageId(int i) {
        this.languageId = i;
    }

    public final void setLanguage(String str) {
        this.language = str;
    }
}
