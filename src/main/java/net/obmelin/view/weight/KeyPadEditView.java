/*
 * An EditText that keeps the system soft keyboard from appearing and shrinks its font until the
 * current text fits the view's padded area. Changes to text, view size, line limits, typeface-free
 * settings or the minimum font call resizeText, which builds the available rectangle and asks
 * findCachedSize for a size. findCachedSize returns a size cached for the current text length, or
 * runs binarySearchSize between minTextSize and targetTextSize, probing each candidate with the
 * SizeTester built in the constructor. The result is applied in pixels through the superclass, so
 * the requested target is kept for later re-fits.
 */
package net.obmelin.view.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyPadEditView extends AppCompatEditText {
    public Context context;

    public KeyPadEditView(Context context) {
        this(context,null);
        // context is assigned only by this one-argument constructor; the other constructors leave
        // it null.
        this.context=context;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        // maxLines is this class's own copy of the line limit, read by the SizeTester; refreshSize
        // re-fits the text for the new limit.
        maxLines = 1;
        refreshSize();
    }

    @Override
    public void setTextSize(float size) {
        // A bare size is treated as sp and routed to the two-argument override, so it becomes the
        // new target size.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public KeyPadEditView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public KeyPadEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //屏蔽系统软键盘
        disableSoftInput(this);
        //将光标移至文字末尾
        setSelection(getText().length());
        // Lower bound of the size search: 12sp converted to pixels for this display.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        //目标文字大小
        targetTextSize = getTextSize();
        // maxLines keeps whatever a line setter stored while the superclass constructor ran; if
        // none did it is still 0, which becomes -1, the value meaning no line limit.
        if (maxLines == 0) {
            maxLines = -1;
        }
        // 创建一个初始SizeTester
        sizeTester = new SizeTester() {
            public final RectF bounds = new RectF();
            // Returns -1 when text at suggestedSize fits availableSpace and 1 when it does not,
            // never 0; it sets the size on the shared textPaint, so textPaint must already exist.
            @Override
            public int testSize(final int suggestedSize, final RectF availableSpace) {
                getTextPaint(KeyPadEditView.this).setTextSize(suggestedSize);
                String text = getText().toString();
                // Single line: height is one line's font spacing and width is the whole unwrapped
                // text's measured width.
                if (getMaxLines() == 1) {
                    bounds.bottom = getTextPaint(KeyPadEditView.this).getFontSpacing();
                    bounds.right = getTextPaint(KeyPadEditView.this).measureText(text);
                } else {
                    // Multi-line: wrap at availableWidth with the stored line spacing; more lines
                    // than the limit counts as too big whatever the height.
                    StaticLayout layout = new StaticLayout(text, getTextPaint(KeyPadEditView.this), getAvailableWidth(KeyPadEditView.this), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(KeyPadEditView.this), getLineSpacingExtra(KeyPadEditView.this), true);
                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    bounds.bottom = layout.getHeight();
                    // Width is the widest wrapped line, truncated to int.
                    int maxWidth = -1;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        if (maxWidth < layout.getLineWidth(i)) {
                            maxWidth = (int) layout.getLineWidth(i);
                        }
                    }
                    bounds.right = maxWidth;
                }
                // availableRect also starts at 0,0, so contains compares only width and height.
                bounds.offsetTo(0, 0);
                if (availableSpace.contains(bounds)) {
                    return -1;
                }
                return 1;
            }
        };
        // Set last: resizeText does nothing until here, so setters run during the superclass
        // constructor do not search sizes.
        initialized = true;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        refreshSize();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        final Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // Stored in pixels, e.g. 20sp at a scaled density of 2 becomes 40px; cached sizes were
        // found for the old target, so the cache is cleared before re-fitting.
        targetTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        resizeText();
    }

    /**
     * Static accessors through which the anonymous SizeTester reads this view's measuring state.
     */
    public static float getLineSpacingExtra(KeyPadEditView ftv) {
        return ftv.lineSpacingExtra;
    }

    public static float getLineSpacingMultiplier(KeyPadEditView ftv) {
        return ftv.lineSpacingMultiplier;
    }

    public static int getAvailableWidth(KeyPadEditView ftv) {
        return ftv.availableWidth;
    }

    public static TextPaint getTextPaint(KeyPadEditView ftv) {
        return ftv.textPaint;
    }

    /**
     * Returns this class's copy, where -1 means no limit.
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public Float get_minTextSize() {
        return minTextSize;
    }

    public final void resizeText() {
        if (!initialized){
            return;
        }
        int targetSize = 0;
        final int startSize = Math.round(minTextSize);
        final int height = getMeasuredHeight();
        final int bottomPaddings = getCompoundPaddingBottom();
        final int topPadding = getCompoundPaddingTop();
        // Width inside compound padding; 0 or less means the view is not measured yet, and
        // onSizeChanged calls back once it is.
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (availableWidth <= 0) {
            return;
        }
        availableRect.right = availableWidth;
        availableRect.bottom = height - bottomPaddings - topPadding;
        // Searches from the rounded minimum up to the target truncated to int; the end is
        // exclusive in binarySearchSize.
        targetSize = findCachedSize(startSize, (int) targetTextSize, sizeTester, availableRect);
        // Applied through super in pixels, bypassing this class's setTextSize override, which
        // would replace targetTextSize and clear the cache.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
    }

    /**
     * Finds the largest fitting size in [start, end). Example with start 10, end 20 and sizes up
     * to 16 fitting: mid 14 fits, lo 15; mid 17 too big, hi 16; mid 15 fits, lo 16; mid 16 fits,
     * lo 17; the loop ends and 16 is returned.
     */
    public final int binarySearchSize(int start, final int end, final SizeTester sizeTester, final RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid = 0;
        while (lo <= hi) {
            // The unsigned shift halves the sum without turning negative if lo + hi overflows int.
            mid = (lo + hi) >>> 1;
            final int midValCmp = sizeTester.testSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        return lastBest;
    }
    public final void refreshSize(){
        resizeText();
    }

    /**
     * The cache key is only the text length, so two texts of equal length share one size.
     */
    public final int findCachedSize(int startSize, final int endSize, final SizeTester sizeTester, RectF availableRect) {
        if (!sizeCacheEnabled) {
            return binarySearchSize(startSize, endSize, sizeTester, availableRect);
        }
        String text = getText().toString();
        int key = text == null ? 0 : text.length();
        // SparseIntArray returns 0 for an absent key, so 0 means no cached size.
        int size = sizeCache.get(key);
        if (size != 0) {
            return size;
        }
        size = binarySearchSize(startSize, endSize, sizeTester, availableRect);
        sizeCache.put(key, size);
        return size;
    }

    /**
     * 设置不弹出系统软键盘
     */
    public void disableSoftInput(EditText editText) {
        try {
            Class<EditText> cls = EditText.class;
            Class<?>[] types = {boolean.class};
            // getMethod finds only public methods; where setShowSoftInputOnFocus is absent, the
            // fallback sets input type TYPE_NULL instead.
            Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", types);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            editText.setInputType(InputType.TYPE_NULL);
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setSelected(focused);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Cached sizes depend on the available area, so every size change clears them; the re-fit
        // runs only when width or height actually changed.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refreshSize();
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        refreshSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch event, moves included, and handles the touch fully without calling
        // super.
        requestFocus();
        requestFocusFromTouch();
        //根据字体大小确定光标位置
        float dpi = getTextSize()*getTextScaleX()/2;
        // Treats each character as half the text size wide: text size 40px at scale 1 gives 20px,
        // so a touch at x 110 with left padding 10 gives index 5; left of the padding clamps to 0,
        // past the end goes to the text's end.
        int x = Math.max(0, (int) ((event.getX()-getPaddingLeft())/dpi));
        if(getText().length()>x){
            setSelection(x);
        }else{
            setSelection(getText().length());
        }
        return true;//不弹出系统默认的键盘
    }

    public void setEnableSizeCache(boolean enable) {
        sizeCacheEnabled = enable;
        sizeCache.clear();
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept for the tester's StaticLayout; this does not re-fit by itself.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        refreshSize();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        // While the superclass constructor runs, field initializers have not run, so initialized
        // is false and sizeCache is null; clearing is skipped then.
        if (initialized) {
            sizeCache.clear();
        }
        refreshSize();
    }

    public void setMinTextSize(Float minTextSize) {
        // The value is used directly as pixels, unlike the constructor's 12sp default.
        this.minTextSize = minTextSize;
        refreshSize();
    }

    @Override
    public void setTypeface(Typeface tf) {
        // textPaint is copied from the view's paint the first time a typeface is set; the tester
        // measures with it.
        if (null == textPaint) {
            textPaint = new TextPaint(getPaint());
        }
        textPaint.setTypeface(tf);
        super.setTypeface(tf);
    }

    public Float minTextSize;
    public int maxLines;
    //控件可用宽度
    public int availableWidth;
    //控件可用区域
    public final RectF availableRect = new RectF();
    //缓存enabled
    public boolean sizeCacheEnabled = true;
    //尺寸测试器
    public SizeTester sizeTester;
    public boolean initialized = false;
    public TextPaint textPaint;
    public float lineSpacingExtra = 0.0F;
    public float lineSpacingMultiplier = 1.0F;
    public float targetTextSize;
    public final SparseIntArray sizeCache = new SparseIntArray();

    /**
     * binarySearchSize reads a negative result as fits, a positive one as too big and zero as an
     * exact match.
     */
    public interface SizeTester {
        int testSize(final int suggestedSize, final RectF availableSpace);
    }
}
