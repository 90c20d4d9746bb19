package unnamed;

/**
 * The section letter of an indexed list.
 */
public class IndexHeader implements Indexable {
    public final String letter;

    public IndexHeader(String letter) {
        this.letter = letter;
    }

    @Override
    public String getPinyin() {
        return letter;
    }
}
