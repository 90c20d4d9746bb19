package unnamed;

/**
 * Turns EmojiCompat on/off
 */
public interface EmojiCompatSwitch {

    /**
     * Sets enabled state of the EmojiCompat instance.
     *
     * @param enabled enabled state
     */
    void setEmojiCompatEnabled(boolean enabled);

    /**
     * Returns whether EmojiCompat is enabled.
     *
     * @return enabled
     */
    boolean isEmojiCompatEnabled();

}
