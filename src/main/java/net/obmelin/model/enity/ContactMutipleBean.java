/*
 * Row model for a sectioned, multi-type list. Each row is either a title row with a heading string
 * or a data row wrapping a ContactBean, and getItemType reports which one. Title rows hand a blank
 * ContactBean to the section base class but leave data null. compareTo sorts rows by contact name.
 */
package net.obmelin.model.enity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

public class ContactMutipleBean extends SectionEntity<ContactBean> implements MultiItemEntity, Comparable<ContactMutipleBean> {
    /**
     * Item-type values returned by getItemType; the constructors take the type from the caller
     * without checking it.
     */
    public final static int TITLE = 1;
    public final static int DATA = 2;

    private String title;
    private ContactBean data;

    private int itemType;

    public ContactMutipleBean(int itemtType, ContactBean item) {
        super(item);
        this.data = item;
        this.itemType = itemtType;
    }

    public ContactMutipleBean(int itemtType, String title) {     //Title
        // The blank ContactBean only satisfies the base constructor; data stays null, so getData
        // returns null for title rows.
        super(new ContactBean());
        this.title = title;
        this.itemType = itemtType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContactBean getData() {
        return data;
    }

    public void setData(ContactBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    private String getCompare() {
        // Assumes data is non-null; compareTo checks that before calling.
        String name = data.getName();
        if (name == null) {
            return null;
        }
        return name;
    }

    public String belongsGroup() {
        return "";
    }

    /**
     * Orders rows by contact name; rows without a name (including title rows) come first.
     */
    @Override
    public int compareTo(ContactMutipleBean o) {
        // Example: a title row against "Anna" gives -1, and "Anna" against "Bob" uses
        // String.compareTo, which is case-sensitive, so "bob" sorts after "Zed".
        String a = data == null ? null : getCompare();
        String b = o.data == null ? null : o.getCompare();
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
