/*
 * Prepares contact, country and other list beans for an index bar. sortSourceDatas first tags each
 * bean and then sorts the list; afterwards getSortedIndexDatas collects the distinct tags in list
 * order as the bar's entries. ContactBean and CountryBean take their tags from their SequenceGuide
 * or flag, according to the scheme chosen at construction. Other beans get a pinyin initial from
 * their target text. Contacts are ordered by SequenceGuide, while other beans sort "#" tags last
 * and the rest by pinyin.
 */
package net.obmelin.widget;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.obmelin.model.enity.ContactBean;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.model.note.SequenceGuide;
import net.obmelin.util.StringUtils;

public class IndexBarDataHelper implements IIndexBarDataHelper {

    /**
     * Scheme values for the constructor. Only these two make convertContacts and convertCountry
     * set tags, and SCHEME_INITIALS also narrows contact comparison to the Other guide.
     */
    public final static int SCHEME_INITIALS = 200;// 首字母排序构架
    public final static int SCHEME_CUSTOM = 100;// 自定义规则排序构架

    /**
     * Index labels in order: two symbol entries, the fourteen Korean initial consonants, then '#'.
     */
    public static String[] INDEX_STRING = new String[]{
            "∞", "★", "ㄱ", "ㄴ", "ㄷ", "ㄹ", "ㅁ", "ㅂ", "ㅅ", "ㅇ",
            "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ", "#"
    };


    private int scheme ;

    /**
     * Uses SCHEME_CUSTOM when no scheme is given.
     */
    public IndexBarDataHelper() {
        this(SCHEME_CUSTOM);
    }

    /**
     * <p>分组构建方法</p>
     * @param scheme 分组构建模式
     */
    public IndexBarDataHelper(int scheme) {
        this.scheme = scheme;
    }

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        // A null or empty list is left as it is.
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean indexPinyinBean : datas) {
            if (indexPinyinBean instanceof ContactBean) {//实体类
                convertContacts((ContactBean) indexPinyinBean, scheme);
            } else if(indexPinyinBean instanceof CountryBean){
                convertCountry((CountryBean) indexPinyinBean, scheme);
            } else {//普通数据源
                indexPinyinBean.setBaseIndexPinyin(StringUtils.stringToPinyinFlag(indexPinyinBean.getTarget()));
            }

            // Every bean that is not a ContactBean gets its index pinyin from the first character
            // of getTarget() through stringToPinyinFlag, which throws on an empty target.
            if (!(indexPinyinBean instanceof ContactBean)) {
                indexPinyinBean.setBaseIndexPinyin(StringUtils.stringToPinyinFlag(indexPinyinBean.getTarget()));
                continue;
            }
            convertContacts((ContactBean) indexPinyinBean, scheme);
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean indexPinyinBean : datas) {
            // ContactBeans keep the tags set in convertContacts, and beans that don't need pinyin
            // keep theirs. For the rest, the tag is the first letter of the index pinyin when it
            // is A-Z, otherwise "##".
            if (indexPinyinBean instanceof ContactBean) continue;
            if (!indexPinyinBean.isNeedToPinyin()) continue;

            //取第一个char
            String tempStr = indexPinyinBean.getBaseIndexPinyin().toString().substring(0, 1);
            if (tempStr.matches("[A-Z]")) {
                indexPinyinBean.setBaseIndexTag(tempStr);
            } else {
                indexPinyinBean.setBaseIndexTag("##");
            }

        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        try {
            if (datas == null || datas.isEmpty()) {
                return this;
            }

            // convert and fillInexTag must run before sorting, because the comparator reads the
            // tags and pinyin they set.
            convert(datas);//分类转换
            fillInexTag(datas);  //给bean填充tag字段
            //对数据源进行排序
            Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {

                @Override
                public int compare(BaseIndexPinyinBean o1, BaseIndexPinyinBean o2) {
                    // Two ContactBeans are ordered by their tags through SequenceGuide. Any other
                    // pair returns 0 when either bean doesn't need pinyin, puts a "#" tag after
                    // the other bean, and otherwise compares index pinyin.
                    if(o1 instanceof ContactBean && o2 instanceof ContactBean){
                        return compareTo((ContactBean)o1, (ContactBean)o2, scheme);
                    }

                    //如果有一个不需要转拼音的 就不用排序
                    if (!o1.isNeedToPinyin()) return 0;
                    if (!o2.isNeedToPinyin()) return 0;

                    //规定 "#" 排在末尾
                    if (o1.getBaseIndexTag().equals("#")) return 1;
                    if (o2.getBaseIndexTag().equals("#")) return -1;

                    return o1.getBaseIndexPinyin().compareTo(o2.getBaseIndexPinyin());
                }
            });
            return this;
        } catch (IllegalArgumentException e) {
            // Collections.sort throws IllegalArgumentException when it finds comparisons that
            // contradict each other. The list then keeps the order it had reached, and this helper
            // is returned.
            return this;
        }
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> mDatas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean indexPinyinBean : datas) {
            //凡是在mSourceDatas中的实体  都有getBaseIndexTag()字段
            //若没有  则忘了调用convert()
            String tag = indexPinyinBean.getBaseIndexTag();
            // Tags are appended in list order and each only once, so after sorting, mDatas lists
            // the index entries in sorted order. Entries already in mDatas stay and are not
            // repeated.
            if (!mDatas.contains(tag)) {
                mDatas.add(tag);
            }
        }
        return this;
    }


    private int compareTo(ContactBean lhs, ContactBean rhs, int scheme) {
        // SCHEME_INITIALS checks only the Other guide; every other scheme checks all SequenceGuide
        // values in declaration order.
        if(scheme == SCHEME_INITIALS){
            SequenceGuide[] sequenceGuides = new SequenceGuide[]{
                    SequenceGuide.Other
            };

            return sortContacts(lhs.getBaseIndexTag(), rhs.getBaseIndexTag(), sequenceGuides);
        }
        return sortContacts(lhs.getBaseIndexTag(), rhs.getBaseIndexTag(), SequenceGuide.values());

    }

    /**
     * 比较联合排序
     */
    private int sortContacts(String lhs, String rhs, SequenceGuide[] sequenceGuides) {

        // The first guide whose equalsCompare returns non-zero decides; if none does, the tags are
        // compared as strings.
        for (SequenceGuide sequenceGuide : sequenceGuides) {
            int result = sequenceGuide.equalsCompare(lhs, rhs);
            if(result != 0)
                return result;
        }

        return lhs.compareTo(rhs);
    }

    private void convertContacts(ContactBean indexPinyinBean, int scheme) {
        // With SCHEME_CUSTOM, a Char guide uses the bean's flag for both tags, and any other guide
        // gives its getTag as index tag and getTagString as header. SCHEME_INITIALS always uses
        // the flag, and any other scheme sets nothing.
        if(scheme == SCHEME_CUSTOM) {
            SequenceGuide sequenceGuide = indexPinyinBean.getSequenceGuide();
            String flag;
            if (sequenceGuide == SequenceGuide.Char) {
                flag = indexPinyinBean.getFlag();
                indexPinyinBean.setBaseIndexTag(flag);
                indexPinyinBean.setSuspensionTag(flag);
            } else {
                indexPinyinBean.setBaseIndexTag(sequenceGuide.getTag());
                indexPinyinBean.setSuspensionTag(sequenceGuide.getTagString());
            }
        } else if(scheme == SCHEME_INITIALS){
            String flag = indexPinyinBean.getFlag();
            indexPinyinBean.setBaseIndexTag(flag);
            indexPinyinBean.setSuspensionTag(flag);
        }
    }

    private void convertCountry(CountryBean indexPinyinBean, int scheme) {
        // Same tagging rules as convertContacts, applied to a CountryBean.
        if(scheme == SCHEME_CUSTOM) {
            SequenceGuide sequenceGuide = indexPinyinBean.getSequenceGuide();
            String flag;
            if (sequenceGuide == SequenceGuide.Char) {
                flag = indexPinyinBean.getFlag();
                indexPinyinBean.setBaseIndexTag(flag);
                indexPinyinBean.setSuspensionTag(flag);
            } else {
                indexPinyinBean.setBaseIndexTag(sequenceGuide.getTag());
                indexPinyinBean.setSuspensionTag(sequenceGuide.getTagString());
            }
        } else if(scheme == SCHEME_INITIALS){
            String flag = indexPinyinBean.getFlag();
            indexPinyinBean.setBaseIndexTag(flag);
            indexPinyinBean.setSuspensionTag(flag);
        }
    }
}
