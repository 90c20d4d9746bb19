/*
 * A search bar that inflates its own layout, binds its child views and animates between two
 * states. Collapsed, the search icon and hint sit near the middle; expanded, they slide to the
 * start edge and a cancel label slides in from the end. onSizeChanged measures the widths into a
 * MeasuredParameter and sets the centred offsets; focus changes on the input then run shownAnim or
 * hiddenAnim, which read those widths, so a size pass must come before the first focus change.
 * Text edits toggle the delete icon and go to an optional listener; expand and collapse are
 * reported through a second listener.
 */
package net.obmelin.widget.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivorio.base_ui.util.DensityUtils;

import java.util.Locale;

import net.obmelin.R;

/**
 * One instance serves as its own click, focus, layout, text and animator listener, so every
 * callback shares the fields below.
 */
public class SearchEditeAlpha extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, TextWatcher, Animator.AnimatorListener {

    @BindView(R.id.icon_search)
    ImageView iconSearch;
    @BindView(R.id.icon_del)
    ImageView iconDel;
    @BindView(R.id.layout_card_view)
    CardView layoutCardView;
    @BindView(R.id.layout_auto_relative)
    View autoLayout;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    @BindView(R.id.text_input_search)
    EditText textInputSearch;

    /**
     * Kept for the dp-to-pixel conversions done through DensityUtils.
     */
    private Context mContext;
    private boolean isFocus;
    /**
     * True after shownAnim and false after hiddenAnim; each animation runs only from the opposite
     * state, so repeated focus events in one direction start nothing.
     */
    private boolean mAction;
    /**
     * Set when the input first gains focus and never cleared, so focus loss before that first gain
     * runs no animation.
     */
    private boolean isActivate;
    /**
     * Read once from the default locale in init, not from this view's layout direction; every
     * translation below is negated when it is true.
     */
    private boolean isRtl;
    private AnimatorSet mAnimatorSet;
    /**
     * Null until the first onSizeChanged; the animations read it.
     */
    private MeasuredParameter mp;
    private OnTextChangedListener textChangedListener;
    private OnShowKeyListener showKeyListener;

    /**
     * A tap on the card focuses the input and toggles the soft keyboard; the delete icon only
     * clears text; cancel clears text, drops focus and hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(layoutCardView)) {
            textInputSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (v.equals(iconDel)) textInputSearch.setText("");
        if (v.equals(textCancel)) {
            // The text is cleared before clearFocus so that onFocusChange finds it empty and does
            // not return early, letting the bar collapse.
            textInputSearch.setText("");
            textInputSearch.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        invalidate();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) isActivate = true;
        isFocus = hasFocus;
        if (isActivate) {
            // While the input holds text, focus changes leave the bar as it is, so typed content
            // keeps it expanded.
            if (textInputSearch.getText().length() > 0) return;
            if (isFocus) shownAnim();
            else hiddenAnim();
        }
        invalidate();
    }

    @Override
    public void onGlobalLayout() {
    }

    /**
     * 可见区域底部被抬起超过128dp时认为键盘已显示
     *
     * @param rootView 顶级View
     * @return 键盘是否已经显示
     */
    private boolean isKeyboardShown(View rootView) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Compares how far the visible frame's bottom sits above the root's bottom; with a root
        // bottom of 1920 px, a frame bottom of 1100 px and 128 dp equal to 384 px, 820 > 384 gives
        // true.
        return rootView.getBottom() - rect.bottom > DensityUtils.dip2px(mContext, 128);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout while the input is
        // empty.
        iconDel.setVisibility((s.length() > 0) ? VISIBLE : INVISIBLE);
        if (textChangedListener != null) textChangedListener.onChanged(s.toString());
    }

    /**
     * All three constructors finish in init with the same steps.
     */
    public SearchEditeAlpha(Context context) {
        super(context);
        init(context, null);
    }

    public SearchEditeAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchEditeAlpha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // The layout must be inflated into this view before binding, and binding must come before
        // initListener, which uses the bound views.
        LayoutInflater.from(context).inflate(R.layout.weiget_search_edit, this);
        mContext = context;
        ButterKnife.bind(this);
        initListener();
        // The hint width is measured only in onSizeChanged, so a hint set later changes the
        // centring only after the next size change.
        textInputSearch.setHint(getContext().getString(R.string.search));
        // A new set with the same settings replaces this one for every expand and collapse.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.setDuration(500);
    }

    private void initListener() {
        layoutCardView.setOnClickListener(this);
        iconDel.setOnClickListener(this);
        textCancel.setOnClickListener(this);
        textInputSearch.setOnFocusChangeListener(this);
        // Registered here and again in onAttachedToWindow, which removes it first so it stays
        // registered only once.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        textInputSearch.addTextChangedListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures each child again with this view's own specs after the RelativeLayout pass;
        // iconSearch's measured width is read in onSizeChanged.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mp == null) mp = new MeasuredParameter();
        mp.measuredWidth = getMeasuredWidth();
        // The label's width is its text width plus the left padding counted twice, one for each
        // side.
        mp.cancelWidth = textCancel.getPaint().measureText(textCancel.getText().toString())
                        + 2 * textCancel.getPaddingLeft();
        mp.hintWidth = textInputSearch.getPaddingLeft() + textInputSearch.getPaint().measureText(textInputSearch.getHint().toString());
        mp.iconWidth = iconSearch.getMeasuredWidth();
        // measuredWidth / 2 is integer division; with width 1000, iconWidth 48 and hintWidth 100,
        // excursion = 500 - 48 - 100 = 352.
        mp.excursion = mp.measuredWidth / 2 - mp.iconWidth - mp.hintWidth;
        // Continuing the example in left-to-right, the icon moves 352 px and the input 400 px, so
        // the icon plus hint end up around the middle.
        iconSearch.setTranslationX(isRtl ? -mp.excursion : mp.excursion);
        textInputSearch.setTranslationX(isRtl ? -mp.excursion - mp.iconWidth : mp.excursion + mp.iconWidth);
    }

    private void hiddenAnim() {
        // Runs only when expanded; the translations go from 0 back to the centred offsets set in
        // onSizeChanged.
        if (mAction) {
            ObjectAnimator iconAnim = ObjectAnimator.ofFloat(iconSearch, "translationX", 0f,
                            isRtl ? -mp.excursion : mp.excursion);
            ObjectAnimator textAnim = ObjectAnimator.ofFloat(textInputSearch, "translationX", 0f,
                            isRtl ? -mp.excursion - mp.iconWidth : mp.excursion + mp.iconWidth);
            float from = isRtl ? 0 : mp.measuredWidth;
            // Left-to-right with width 1000, end padding 16 and cancelWidth 80, the label's shown
            // X is 1000 - 16 - 80 = 904, and it slides back to 1000, past the end edge.
            float to = isRtl ? getPaddingEnd() : mp.measuredWidth - getPaddingEnd() - mp.cancelWidth;
            ObjectAnimator cancelAnim = ObjectAnimator.ofFloat(textCancel, "X", to, from);
            // Only the collapse animation gets this listener, so the label is set GONE once it has
            // slid out.
            cancelAnim.addListener(this);
            startAnimator(iconAnim, textAnim, cancelAnim);
            // The flag flips when the animation starts, not when it ends, and the listener
            // receives it rather than a measured keyboard state.
            mAction = false;
            if (showKeyListener != null) showKeyListener.onKeyChanged(mAction);
        }
    }

    private void shownAnim() {
        if (!mAction) {
            ObjectAnimator iconAnim = ObjectAnimator.ofFloat(iconSearch, "translationX",
                            isRtl ? -mp.excursion : mp.excursion, 0f);
            ObjectAnimator textAnim = ObjectAnimator.ofFloat(textInputSearch, "translationX",
                            isRtl ? -mp.excursion - mp.iconWidth : mp.excursion + mp.iconWidth, 0f);
            float from = isRtl ? 0 : mp.measuredWidth;
            float to = isRtl ? getPaddingEnd() : mp.measuredWidth - getPaddingEnd() - mp.cancelWidth;
            ObjectAnimator cancelAnim = ObjectAnimator.ofFloat(textCancel, "X", from, to);
            // The label must be made visible before it slides in, because the last collapse left
            // it GONE.
            textCancel.setVisibility(VISIBLE);
            startAnimator(iconAnim, textAnim, cancelAnim);
            mAction = true;
            if (showKeyListener != null) showKeyListener.onKeyChanged(mAction);
        }
    }

    /**
     * The three animators play together; the duration and interpolator set on the set apply to all
     * of them.
     */
    private void startAnimator(ObjectAnimator iconAnim, ObjectAnimator textAnim, ObjectAnimator cancelAnim) {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.setDuration(500);
        mAnimatorSet.play(iconAnim).with(textAnim).with(cancelAnim);
        mAnimatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textCancel.setVisibility(GONE);
        // Removed from this animator once it has ended.
        animation.removeListener(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    //----------------------------------------------------public method-----------------------------------------------------------------------------------

    /**
     * 设置SearchEditeAlpha提示信息
     *
     * @param value 设置SearchEditeAlpha提示信息内容
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSEHint(String value) {
        // The new hint text is centred correctly only after the next onSizeChanged, which measures
        // hint width.
        textInputSearch.setHint(value);
        return this;
    }

    /**
     * 设置SearchEditeAlpha提示信息字体颜色
     *
     * @param value 提示信息字体颜色R.color.xxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSEHintColor(@ColorRes int value) {
        textInputSearch.setHintTextColor(ContextCompat.getColor(getContext(), value));
        return this;
    }

    /**
     * 设置SearchEditeAlpha输入文字颜色
     *
     * @param value 输入文字颜色R.color.xxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSETextColor(@ColorRes int value) {
        textInputSearch.setTextColor(ContextCompat.getColor(getContext(), value));
        return this;
    }

    /**
     * 设置SearchEditeAlpha输入文字大小
     *
     * @param value 输入文字大小
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSETextSize(int value) {
        // TextView treats this plain number as scaled pixels.
        textInputSearch.setTextSize(value);
        return this;
    }

    /**
     * 设置SearchEditeAlpha搜索icon
     *
     * @param value 搜索icon资源R.mipmap.xxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSESearchIconResource(@DrawableRes int value) {
        iconSearch.setImageResource(value);
        return this;
    }

    /**
     * 设置SearchEditeAlpha删除icon
     *
     * @param value 删除icon资源R.mipmap.xxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSEDeleteIconResource(@DrawableRes int value) {
        iconDel.setImageResource(value);
        return this;
    }

    /**
     * 设置SearchEditeAlpha背景颜色
     *
     * @param value 背景颜色R.color.xxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSECardBackgroundColor(@ColorRes int value) {
        layoutCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), value));
        return this;
    }

    /**
     * 设置SearchEditeAlpha取消按钮文字
     *
     * @param value R.string.xxxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSECancelText(@StringRes int value) {
        // The cancel label width used by the animations is measured in onSizeChanged, so new text
        // takes effect after the next size change.
        textCancel.setText(getContext().getString(value));
        return this;
    }

    /**
     * 设置SearchEditeAlpha取消按钮文字
     *
     * @param value 取消按钮文字
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSECancelText(String value) {
        textCancel.setText(value);
        return this;
    }

    /**
     * 设置SearchEditeAlpha取消按钮颜色
     *
     * @param value 取消按钮颜色R.color.xxx
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSECancelTextColor(@ColorRes int value) {
        textCancel.setTextColor(ContextCompat.getColor(getContext(), value));
        return this;
    }

    /**
     * 设置SearchEditeAlpha搜索icon与编辑框文字左间距
     *
     * @param value width(dp)
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setSEDrawablePadding(float value) {
        // Sets the left padding only and zeroes the other three sides; the left padding counts
        // toward hintWidth in onSizeChanged.
        textInputSearch.setPadding(DensityUtils.dip2px(mContext, value), 0, 0, 0);
        return this;
    }

    /**
     * 输入框中的文字改变事件监听
     *
     * @param value OnTextChangedListener
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setTextChangedListener(OnTextChangedListener value) {
        textChangedListener = value;
        return this;
    }

    /**
     * 输入法弹出,收起事件
     *
     * @param value OnShowKeyListener
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setShowKeyListener(OnShowKeyListener value) {
        showKeyListener = value;
        return this;
    }


    /**
     * @param value 输入法搜索按钮监听事件
     * @return SearchEditeAlpha
     */
    public SearchEditeAlpha setOnEditorActionListener(TextView.OnEditorActionListener value) {
        textInputSearch.setOnEditorActionListener(value);
        return this;
    }


    /**
     * 释放
     */
    public void recycle() {
    }

//----------------------------------------------------自定义回调接口-----------------------------------------------------------------------------------

    /**
     * 输入框引用变化回调
     */
    public interface OnTextChangedListener {
        void onChanged(String mSearch);
    }

    /**
     * 输入法操作回调
     */
    public interface OnShowKeyListener {
        /**
         * isOpen carries mAction, true after expanding and false after collapsing.
         */
        void onKeyChanged(boolean isOpen);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration even though initListener already
        // added this listener.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both callbacks are dropped on detach and not restored on reattach, so a reattached view
        // needs them set again.
        textChangedListener = null;
        showKeyListener = null;
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

//----------------------------------------------------测量参数-----------------------------------------------------------------------------------


    private class MeasuredParameter {
        /**
         * Pixel sizes filled in by onSizeChanged and read by both animations.
         */
        int measuredWidth;
        int iconWidth;
        float hintWidth;
        /**
         * Distance from the start edge that centres icon plus hint; negated in right-to-left.
         */
        float excursion;
        float cancelWidth;
        float canceltarget;

        @Override
        public String toString() {
            return "MeasuredParameter{" +
                            "measuredWidth=" + measuredWidth +
                            ", iconWidth=" + iconWidth +
                            ", hintWidth=" + hintWidth +
                            ", excursion=" + excursion +
                            ", cancelWidth=" + cancelWidth +
                            '}';
        }
    }
}
