package net.obmelin.model;

/**
 * A language of the language list, and whether it is the chosen one.
 */
public class Language {
    private final String languageName;
    private boolean selectedLanguage;

    public Language(String languageName, boolean selectedLanguage) {
        this.languageName = languageName;
        this.selectedLanguage = selectedLanguage;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(boolean selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }
}
