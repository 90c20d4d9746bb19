/*
 * Shows a contact avatar either as an image loaded through Glide or as a one-letter text badge on
 * a background chosen from a phone string. init_ inflates the layout into this view and keeps the
 * image and text children that every setter toggles. getValidPicture normalises picture paths, and
 * Glide downloads each one to a file that the shared, lazily created target puts into the image
 * view. Badge backgrounds come from getHeadDrable.
 */
package net.obmelin.widget.head;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.File;

import net.obmelin.R;
import net.obmelin.model.enity.ContactBean;

/**
 * 头像控件
 *
 */
public class HeadImageView extends PapawRcFrameLayout {

    private ImageView mImage;
    private TextView mText;

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Inflating with this view as the root attaches the layout, so the findViewById calls
        // below can reach its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_head_image, this);

        mImage = (ImageView) findViewById(R.id.view_head_icon);
        mText =  (TextView) findViewById(R.id.view_head_text);
    }

    public void setHeadImage(String name,String picture) {
        // The image is hidden first and shown again only if the picture resolves. The badge is
        // then shown too, using the picture string as the phone for its background, so both can
        // end up visible.
        mImage.setVisibility(GONE);
        setImage(picture);
        setImage(name,picture);
    }

    /**
     * With no name or phone, the badge is made visible but gets no text or background, and the
     * image stays hidden.
     */
    public void setHeadImage(final int picture) {
        setHeadImage(picture, null, null);
    }

    /**
     * 设置显示图片
     *
     * @param bean
     */
    public void setHeadImage(ContactBean bean) {
        // Shows the text badge from the contact's name, with its background picked from the phone.
        setHeadImage(bean.getPhone(), bean.getName(),bean.getPhone());
    }

    /**
     * 设置显示图片
     *
     * @param picture
     * @param name
     * @param phone
     */
    public void setHeadImage(final Object picture, String name, String phone) {
        mImage.setVisibility(GONE);
        setImage(name,phone);
    }

    //设置图片
    public void setSrcIamge(int iamge) {
        mImage.setVisibility(VISIBLE);
        mText.setVisibility(GONE);
        // downloadOnly fetches the resource into a file, which the shared target shows through a
        // file URI.
        Glide.with(getContext())
                .load(iamge)
                .downloadOnly(getTarget());
    }

    private final void setImage(Object picture) {
        // An unusable string becomes null here, in which case nothing loads and the image stays
        // hidden.
        picture = getValidPicture(picture);
        if (null != picture) {
            Glide.with(getContext())
                    .load(picture)
                    .downloadOnly(getTarget());
            mImage.setVisibility(VISIBLE);
        }
    }

    protected ImageViewTarget<File> getTarget() {
        // One target is created on first use and reused by every later load.
        if (null == target) {
            target = new ImageViewTarget<File>(mImage) {
                @Override
                protected void setResource(File resource) {
                    view.setImageURI(Uri.fromFile(resource));
                }
            };
        }
        return target;
    }

    //头像路径转成可加载的链接或本地文件，无效时返回null
    private Object getValidPicture(Object picture) {
        // A string containing http is used as given. One containing avatar is rebuilt from the
        // avatar segment onward, so /data/avatar/1.png keeps avatar/1.png. Any other string is
        // treated as a local path and kept as a File only if it exists. Non-string inputs pass
        // through unchanged.
        if (picture instanceof String) {
            String pic = (String) picture;
            if (pic.contains("http")) {
                return picture;
            } else {
                if (pic.contains("avatar")) {
                    int index = pic.indexOf("avatar");
                    return String.format("https://static.imagehost.example/static/%s", 0 == index ? pic : pic.substring(index, pic.length()));
                } else {
                    final File file = new File(pic);
                    if (file.exists()) {
                        picture = file;
                    } else {
                        picture = null;
                    }
                }
            }
        }
        return picture;
    }
    /**
     * Created lazily by getTarget and bound to mImage.
     */
    private ImageViewTarget<File> target;



    /**
     * 显示文字头像
     *
     * @param name
     * @param phone
     */
    private final void setImage(String name, String phone) {
        mText.setVisibility(VISIBLE);
        /**
         * 昵称头像 ，截取显示后一个汉字
         */
        if (null != name && name.length() > 0) {
            // Takes the last character, so Alice gives E; a null or empty name leaves the previous
            // text.
            String names = name.substring(name.length() - 1, name.length()).toUpperCase();
            mText.setText(names);
        }

        // The background changes only when a phone is given.
        if (null != phone) {
            //获取背景图
            int bgc = getHeadDrable(phone);
            mText.setBackground(getResources().getDrawable(bgc));
        }
    }

    /**
     * 获取匹配图片头像
     *
     * @param phone
     * @return
     */
    public int getHeadDrable(String phone) {
        /**
         * 取最后一位
         */
        if (phone != null && phone.length() > 1) {
            // Only strings longer than one character are cut to their last character, so
            // 13800001234 gives 4 and shape_photo4; a one-character string is matched as it is.
            phone = phone.substring(phone.length() - 1, phone.length()).toUpperCase();
        }

        //按最后一位选择背景图
        switch (phone) {
            case "0":
                return R.drawable.shape_photo0;
            case "1":
                return R.drawable.shape_photo1;
            case "2":
                return R.drawable.shape_photo2;
            case "3":
                return R.drawable.shape_photo3;
            case "4":
                return R.drawable.shape_photo4;
            case "5":
                return R.drawable.shape_photo5;
            case "6":
                return R.drawable.shape_photo6;
            case "7":
                return R.drawable.shape_photo7;
            case "8":
                return R.drawable.shape_photo8;
            case "9":
                return R.drawable.shape_photo9;
        }
        // Any last character that is not a digit, including an empty string, falls back to
        // shape_photo0.
        return R.drawable.shape_photo0;
    }

    public String getHeadColor(String name) {
        /**
         * 取首字母
         */
        if (name != null && name.length() > 1) {
            // Only names longer than one character are cut and uppercased, so a lone lowercase a
            // matches no case and takes the default.
            name = name.substring(0, 1).toUpperCase();
        }

        //获取背景颜色
        String bgc = "";
        // Letters are grouped into cases that share one colour string; K and V return the same
        // value as the default.
        switch (name) {
            case "J":
            case "U":
            case "Z":
                bgc = "#5e4433";  //咖啡色
                break;
            case "H":
            case "S":
            case "X":
                bgc = "#ef7079";  //粉色
                break;
            case "C":
            case "N":
                bgc = "#1abc9c";  //水鸭色
                break;
            case "G":
            case "R":
            case "W":
                bgc = "#3498db";  //蓝色
                break;
            case "E":
            case "P":
                bgc = "#9a58b5";  //紫罗兰
                break;
            case "B":
            case "M":
                bgc = "#33495e";  //墨蓝色
                break;
            case "A":
            case "L":
                bgc = "#ffcc20";  //金色
                break;
            case "D":
            case "O":
                bgc = "#773029";  //深红
                break;
            case "I":
            case "T":
            case "Y":
                bgc = "#efddb3";  //米黄色
                break;
            case "F":
            case "Q":
                bgc = "#a6c63b";  //绿色
                break;
            case "K":
            case "V":
                bgc = "#5065a0";
                break;
            default:
                bgc = "#5065a0";  //默认色
                break;
        }
        return bgc;
    }


}
