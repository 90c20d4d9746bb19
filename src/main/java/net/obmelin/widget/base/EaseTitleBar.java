/*
 * Inflates the title-bar layout into itself, then binds the child views by id with ButterKnife and
 * applies the title and right text from styled attributes. Callers then wire the left and right
 * areas through the click setters, and reach the right image, left image, right text and divider
 * through the getters to change them directly.
 */
package net.obmelin.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.obmelin.R;

/**
 * The title bar of the old screens: a back area on the left, a title in the middle and an
 * optional text or image action on the right. The title comes from app:titleBarTitle.
 */
public class EaseTitleBar extends RelativeLayout {

    @BindView(R.id.left_image)
    ImageView mLeftImage;
    @BindView(R.id.left_layout)
    RelativeLayout mLeftLayout;
    @BindView(R.id.right_image)
    ImageView mRightImage;
    @BindView(R.id.right_layout)
    RelativeLayout mRightLayout;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.son_title)
    TextView mSonTitle;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.center_layout)
    RelativeLayout mCenterLayout;
    @BindView(R.id.center_image)
    ImageView mCenterImage;
    @BindView(R.id.view_divider)
    View mDividerLine;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_ease_title_bar, this);
        // Must follow the inflate, because the bound ids live in the inflated children; binding
        // earlier would find none of them.
        ButterKnife.bind(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        // An unset titleBarTitle gives null, which leaves the title empty.
        mTitle.setText(ta.getString(R.styleable.EaseTitleBar_titleBarTitle));
        String rightText = ta.getString(R.styleable.EaseTitleBar_titleBarRightText);
        // The right text is only touched when the attribute is set, so otherwise it keeps the
        // visibility the layout gives it; setRightText would force it visible.
        if (rightText != null) {
            setRightText(rightText);
        }
        ta.recycle();
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        mRightLayout.setOnClickListener(listener);
    }

    /**
     * Also makes the text visible, so a text hidden through setRightTextVisibility reappears on
     * the next call.
     */
    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
    }

    public void setRightTextVisibility(int visibility) {
        mRightText.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public TextView getRightTitle() {
        return mRightText;
    }

    public ImageView getRightImageView() {
        return mRightImage;
    }

    public ImageView getLeftImageView() {
        return mLeftImage;
    }

    public View getDividerLine() {
        return mDividerLine;
    }
}
