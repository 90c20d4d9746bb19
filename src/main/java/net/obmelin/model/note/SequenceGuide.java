package net.obmelin.model.note;

/**
 * The groups of the contact and country lists, in list order: app users and favourites above the
 * letters, names without a letter ("#") below them.
 */
public enum SequenceGuide {
    Register("#", false),
    ObmelinUser("∞", true),
    Collect("★", true),
    Char(null, false),
    Other("#", false);

    private final String tag;
    private final boolean first;

    SequenceGuide(String tag, boolean first) {
        this.tag = tag;
        this.first = first;
    }

    public String getTag() {
        return tag;
    }

    public String getTagString() {
        return tag;
    }

    /**
     * Orders two index tags by this group: negative when only lhs belongs to a group shown first
     * (or only rhs to one shown last), positive for the reverse, 0 when the group tells them
     * apart in neither way.
     */
    public int equalsCompare(String lhs, String rhs) {
        if (tag == null) {
            return 0;
        }
        boolean l = tag.equals(lhs);
        boolean r = tag.equals(rhs);
        if (l == r) {
            return 0;
        }
        return l == first ? -1 : 1;
    }
}
