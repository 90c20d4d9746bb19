package unnamed;

/**
 * An entry of an indexed list: the list is sorted and grouped by the first letter of getPinyin().
 */
public interface Indexable {
    String getPinyin();
}
