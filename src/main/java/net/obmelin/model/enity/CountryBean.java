/*
 * Country entry for an indexed, searchable picker holding name, dial code, code, index and id.
 * Filtering and grouping work as for contacts: the group flag comes from the name's pinyin letter,
 * and anything that is not A–Z goes to the Register group. The guide is always Char. Only id,
 * name, dial code, code and index are parceled; the flag, guide and tags are rebuilt or left empty
 * on the receiving side.
 */
package net.obmelin.model.enity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexBean;
import com.brivorio.base_ui.model.base.BindScreenModel;

import java.util.regex.Pattern;

import net.obmelin.model.note.SequenceGuide;
import net.obmelin.util.StringUtils;

public class CountryBean extends BindScreenModel implements Parcelable
{
    private Long id;

    /**
     * The primitive id is boxed into the Long field.
     */
    public CountryBean(String name, String dial_code, String code, String index, long id) {
        this.id = id;
        this.name = name;
        this.dial_code = dial_code;
        this.code = code;
        this.index = index;
    }

    /**
     * Leaves id null; writeToParcel, equals and hashCode all unbox or dereference id.
     */
    public CountryBean() {
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDial_code(String dial_code) {
        this.dial_code = dial_code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Unlike the other fields, name is public and can be changed without the setter.
     */
    public String name;
    private String dial_code;
    private String code;
    private String index;

    private SequenceGuide guide;
    /**
     * Cached group tag, computed on the first getFlag call and not refreshed when name changes.
     */
    private String flag;
    /**
     * transient keeps it out of Java serialization; it is also not parceled.
     */
    private transient String baseIndexTag;      //检索分组标识
    private String suspensionTag;

    /**
     * Reads in the same order writeToParcel writes: id, name, dial code, code, index.
     */
    public CountryBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        dial_code = in.readString();
        code = in.readString();
        index = in.readString();
    }

    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id has no null marker, unlike in ContactBean, so it must be set before writing.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(dial_code);
        dest.writeString(code);
        dest.writeString(index);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CountryBean second = (CountryBean) obj;
        // Identity is the id alone, as in hashCode.
        return this.id.equals(second.id);
    }

    public int hashCode() {
        return this.id.hashCode();
    }

    public String toString() {
        return name;
    }

    public Long getId() {
        return id;
    }

    @Override
    public boolean onScreen(String obj) {
        // An empty name never matches; otherwise any stringPYCompare result other than -1 matches.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return StringUtils.stringPYCompare(name, obj) != -1;
    }

    public String getFlag() {
        if (TextUtils.isEmpty(flag)) {
            flag = StringUtils.stringToPinyinFlag(name);
            // Example: a flag "C" stays, while a flag that is not a single uppercase letter, such
            // as "#", becomes the Register tag.
            if (!Pattern.matches("[A-Z]", flag)) {
                flag = SequenceGuide.Register.getTag();
            }
        }
        return flag;
    }

    public SequenceGuide getSequenceGuide() {
        if (guide != null) {
            return guide;
        } else {
            // Countries have no collected or top state, so the guide is always Char.
            guide = SequenceGuide.Char;
        }

        return guide;
    }


    @Override
    public String getTarget() {
        return getFlag();
    }

    @Override
    public String getBaseIndexTag() {
        // Never returns null; an unset tag reads as "".
        if (TextUtils.isEmpty(baseIndexTag)) {
            return "";
        }
        return baseIndexTag;
    }

    public String getSuspensionTag() {
        if (TextUtils.isEmpty(suspensionTag)) {
            return "";
        }
        return suspensionTag;
    }

    public void setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
