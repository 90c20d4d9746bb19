/*
 * Plain contact model for list screens, filled by copying fields from a stored user or from
 * CContactBean. It keeps only the first phone number, and isTop mirrors the collect flag. It adds
 * name filtering, a cached group flag and a section guide, and identity rests on id alone.
 * writeToParcel and the Parcel constructor must keep the same field order; isReg, the flag, the
 * guide and the tags are not parceled.
 */
package net.obmelin.model.enity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexBean;
import com.brivorio.base_ui.model.base.BindScreenModel;

import java.util.regex.Pattern;

import net.obmelin.App;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.note.SequenceGuide;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;

public class ContactBean extends BindScreenModel implements Parcelable
{
    private Long id;        //users表的id
    private String name;
    private Boolean sex;
    private Boolean collect;        //用户是否属于我的收藏
    private Integer source;     //用户来源
    private String PyIndex;     //姓名拼音的首字母，用以排序
    private String surname;     //用户联系人姓
    private String lastname;    //用户联系人名
    private boolean isTop;      //是否是头部收藏好友
    private String phone;       //用户电话
    private String photo;       //用户头像
    private String email;       //用户邮箱
    /**
     * 0 means unregistered; any other value sends the contact to the ObmelinUser group in getFlag.
     */
    private int isReg = 0;        //用户是否是注册用户  0不是

    /**
     * Lazily filled by getSequenceGuide and never recomputed.
     */
    private SequenceGuide guide;
    /**
     * Cached group tag filled on the first getFlag call.
     */
    private String flag;
    private String baseIndexTag;      //检索分组标识
    private String suspensionTag;

    public ContactBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a leading marker byte of 0
     * means the following value was null and was not written.
     */
    protected ContactBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        byte tmpSex = in.readByte();
        // Decodes the three-state byte: 0 is null, 1 is true, 2 is false; the same scheme is used
        // for collect.
        sex = tmpSex == 0 ? null : tmpSex == 1;
        byte tmpCollect = in.readByte();
        collect = tmpCollect == 0 ? null : tmpCollect == 1;
        // isTop was written with writeValue as a boxed Boolean, so it is read back the same way
        // and unboxed.
        isTop = (Boolean) in.readValue(Boolean.class.getClassLoader());
        if (in.readByte() == 0) {
            source = null;
        } else {
            source = in.readInt();
        }
        PyIndex = in.readString();
        surname = in.readString();
        lastname = in.readString();
        phone = in.readString();
        photo = in.readString();
        email = in.readString();
    }

    public ContactBean(DUser dUser) {
        id = dUser.getId();
        name = dUser.getName();
        sex = dUser.getSex();
        collect = dUser.getCollect();
        source = dUser.getSource();
        PyIndex = dUser.getPyIndex();
        surname = dUser.getSurname();
        lastname = dUser.getLastname();
        // A null collect counts as not on top.
        isTop = dUser.getCollect() == null ? false : dUser.getCollect();
        // Only the first phone is kept; a null or empty list gives "".
        phone = (dUser.getPhones() == null || dUser.getPhones().size() == 0) ? "" : ((DPhone) dUser.getPhones().get(0)).getPhoneNumber();
        photo = dUser.getPhoto();
        email = dUser.getEmail();
        isReg = dUser.getIsObmelinUser();
    }

    /**
     * Same field mapping as the DUser constructor, applied to a CContactBean.
     */
    public ContactBean(CContactBean contactBean) {
        id = contactBean.getId();
        name = contactBean.getName();
        sex = contactBean.getSex();
        collect = contactBean.getCollect();
        source = contactBean.getSource();
        PyIndex = contactBean.getPyIndex();
        surname = contactBean.getSurname();
        lastname = contactBean.getLastname();
        isTop = contactBean.getCollect() == null ? false : contactBean.getCollect();
        phone = (contactBean.getPhones() == null || contactBean.getPhones().size() == 0) ? "" : ((DPhone) contactBean.getPhones().get(0)).getPhoneNumber();
        photo = contactBean.getPhoto();
        email = contactBean.getEmail();
        isReg = contactBean.getIsObmelinUser();
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel in) {
            return new ContactBean(in);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };

    public boolean isTop() {
        return isTop;
    }

    public ContactBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsReg() {
        return isReg;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        // Encodes null as 0, true as 1 and false as 2, matching the decoding in the Parcel
        // constructor.
        dest.writeByte((byte) (sex == null ? 0 : sex ? 1 : 2));
        dest.writeByte((byte) (collect == null ? 0 : collect ? 1 : 2));
        dest.writeValue(isTop);
        // The marker byte tells the reader whether an int follows.
        if (source == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(source);
        }
        dest.writeString(PyIndex);
        dest.writeString(surname);
        dest.writeString(lastname);
        dest.writeString(phone);
        dest.writeString(photo);
        dest.writeString(email);
    }

    public Long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals; both need a non-null id.
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a ContactBean.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ContactBean other = (ContactBean) obj;
        return this.id.equals(other.id);
    }

    @Override
    public boolean onScreen(String obj) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return StringUtils.stringPYCompare(name, obj) != -1;
    }

    /**
     * The group flag is computed once and cached. Later changes to name or isReg do not update it.
     * Registered users always get the ObmelinUser tag.
     */
    public String getFlag() {
        if (TextUtils.isEmpty(flag)) {
            flag = StringUtils.stringToPinyinFlag(name);
            // Example: outside Korean, a flag "B" is kept and "3" becomes the Register tag; under
            // "ko", the flag must appear in the listed consonant string or be "#".
            if (isReg == 0){
                if(SaveData.getLanguageType(App.getAppContext()).equalsIgnoreCase("ko")){
                    if (!"ㄱ, ㄴ, ㄷ, ㄹ, ㅁ, ㅂ, ㅅ, ㅇ, ㅈ, ㅊ, ㅋ, ㅌ, ㅍ, ㅎ, #".contains(flag)){
                        flag = SequenceGuide.Register.getTag();
                    }
                }else if (!Pattern.matches("[A-Z]", flag)) {
                    flag = SequenceGuide.Register.getTag();
                }
            }else {
                flag = SequenceGuide.ObmelinUser.getTag();
            }
        }
        return flag;
    }

    public SequenceGuide getSequenceGuide() {
        // Decided once from isTop, so calling setTop after the first call does not change the
        // guide.
        if (guide != null) {
            return guide;
        } else {
            if (isTop){
                guide = SequenceGuide.Collect;
            }else {
                guide = SequenceGuide.Char;
            }
        }

        return guide;
    }


    @Override
    public String getTarget() {
        // The bound target is the group flag, so targets group exactly like getFlag.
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


    /**
     * Setters return this so calls can be chained.
     */
    public ContactBean setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ContactBean setName(String name) {
        this.name = name;
        return this;
    }

    public Boolean getSex() {
        return sex;
    }

    public ContactBean setSex(Boolean sex) {
        this.sex = sex;
        return this;
    }

    public Boolean getCollect() {
        return collect;
    }

    public ContactBean setCollect(Boolean collect) {
        this.collect = collect;
        return this;
    }

    public Integer getSource() {
        return source;
    }

    public ContactBean setSource(Integer source) {
        this.source = source;
        return this;
    }

    public String getPyIndex() {
        return PyIndex;
    }

    public ContactBean setPyIndex(String pyIndex) {
        PyIndex = pyIndex;
        return this;
    }

    public String getSurname() {
        return surname;
    }

    public ContactBean setSurname(String surname) {
        this.surname = surname;
        return this;
    }

    public String getLastname() {
        return lastname;
    }

    public ContactBean setLastname(String lastname) {
        this.lastname = lastname;
        return this;
    }
}
