package unnamed;

/**
 * The languages of the country names.
 */
public enum Language {
    ENGLISH,
    SIMPLIFIED_CHINESE
}
