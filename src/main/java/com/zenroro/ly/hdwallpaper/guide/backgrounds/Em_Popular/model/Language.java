/*
 * Holds one language entry, an id and a display name, which LanguageRepository fills from each
 * JSON object it keeps; both fields are public and also have getters and setters.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

public final class Language {
    public int languageId;
    public String language;

    public final int getLanguageId() {
        return this.languageId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }
}
