/*
 * Wraps a stored user row so the name also yields a pinyin string and a first-letter index for an
 * indexed contact list. An instance initializer binds every instance to the app's DaoSession
 * before any constructor body runs, so the constructors can reload fields by id. setName and getPy
 * both go through setindex, which rebuilds the pinyin and the index from the name. The index is
 * also exposed as the suspension tag, and compareTo uses it to push "#" entries behind lettered
 * ones.
 */
package net.obmelin.model.enity;

import android.text.TextUtils;

import net.obmelin.App;
import net.obmelin.db.auto.DUserDao;
import net.obmelin.db.auto.DaoSession;
import net.obmelin.db.tuple.DUser;
import net.obmelin.other.interfaced.ISuspensionInterface;
import net.obmelin.other.interfaced.PingyinIndex;

public class CContactBean extends DUser implements PingyinIndex, ISuspensionInterface, Comparable<CContactBean> {
    private String pinyin;

    private DUserDao dUserDao;
    {
        DaoSession daoSession = App.getInstance().getDaoSession();
        dUserDao = daoSession.getDUserDao();
        this.__setDaoSession(daoSession);
    }

    public CContactBean() {
    }

    public CContactBean(Long id) {
        setId(id);
        // Reloads only when a row exists for this id; otherwise the bean keeps just the id and
        // default fields.
        if (dUserDao.load(id) != null){
            refresh();
        }
    }

    public CContactBean(DUser dUser) {
        // Only the id is taken from the argument, and refresh then reloads the other fields, with
        // no prior existence check.
        setId(dUser.getId());
        refresh();
    }

    @Override
    public void setName(String name) {
        // A null or empty name is stored as "" and returns early, so the previous pinyin and index
        // stay as they were.
        if (TextUtils.isEmpty(name)){
            super.setName("");
            return;
        }
        name = name.trim();

        // The index is computed before super.setName, so getName() inside setindex still returns
        // the old name and an unchanged name can skip the work.
        setindex(name);
        super.setName(name);
    }

    private void setindex(String name) {
        // Recomputes only when the name differs from the stored one or no pinyin has been built
        // yet.
        if (!TextUtils.equals(getName(),name) || TextUtils.isEmpty(pinyin)){
            if (TextUtils.isEmpty(name)){
                setPyIndex("#");
            }else {
                StringBuffer py = new StringBuffer();
                char[] chars = name.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String Pinyin = com.github.promeg.pinyinhelper.Pinyin.toPinyin(chars[i]);
                    py.append(Pinyin);

                    // Only the first character decides the index: its pinyin must start with an
                    // uppercase A–Z letter, otherwise the index is "#", for example for a name
                    // starting with a digit.
                    if (i ==0){
                        String substring = Pinyin.substring(0, 1);
                        if(substring.matches("[A-Z]")) {
                            setPyIndex(substring);
                        }else {
                            setPyIndex("#");
                        }
                    }
                }
                pinyin = py.toString();
            }
        }
    }

    @Override
    public String getPy() {
        // Passing the current name means the name check always matches, so this only builds pinyin
        // when none is cached yet.
        setindex(getName());
        return pinyin;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return getPyIndex();
    }

    @Override
    public boolean isTop() {
        return false;
    }

    public CContactBean setSuspensionTag(String suspensionTag) {
        setPyIndex(suspensionTag);
        return this;
    }

    @Override
    public int compareTo(CContactBean contactBean) {
        // isTop is always false here, so the result depends only on the tags: lettered vs "#"
        // gives -1, "#" vs lettered gives 1, and two lettered or two "#" tags give 0. Sorting
        // therefore only moves the "#" group to the end, without ordering the letters.
        if (this.isTop())
            return -1;
        else if (!contactBean.isTop() && !getSuspensionTag().equals("#"))
            if (contactBean.getSuspensionTag().equals("#"))
                return -1;
            else
                return 0;
        else if (!contactBean.isTop() && contactBean.getSuspensionTag().equals("#"))
            return 0;
        else
            return 1;
    }
}
