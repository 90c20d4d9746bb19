/*
 * Draws a vertical column of index tags and turns touches on it into list scrolls. The tags
 * default to A to Z and "#". When real indexing is on before the data is set, the data helper
 * replaces them with the tags the rows actually have. A touch maps its y position to one tag,
 * shows it in the optional pressed-text view and scrolls the layout manager to the first row with
 * that tag; any other action hides the view. The setters return this for chaining, and
 * setDataHelper and setNeedRealIndex must come before setmSourceDatas, which is where they take
 * effect.
 */
package net.obmelin.indexBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside an indexed list. Touching a letter scrolls the list to its first row and
 * shows the letter in the pressed-text view. With setNeedRealIndex(true) it shows only the tags
 * that the rows have.
 */
public class IndexBarCopy extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final List<String> mIndexDatas = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private IIndexBarDataHelper mDataHelper;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBarCopy(Context context) {
        this(context, null);
    }

    public IndexBarCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11sp converted to pixels for the current screen density.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (String index : DEFAULT_INDEX) {
            mIndexDatas.add(index);
        }
    }

    public IndexBarCopy setmPressedShowTextView(TextView view) {
        mPressedShowTextView = view;
        return this;
    }

    public IndexBarCopy setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBarCopy setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBarCopy setDataHelper(IIndexBarDataHelper dataHelper) {
        mDataHelper = dataHelper;
        return this;
    }

    public IndexBarCopy setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // The given list is sorted in place, which keeps row positions in step with scrollTo,
        // since it searches this same list. Without a helper the list is stored as given and the
        // tags stay unchanged.
        if (mDataHelper != null && sourceDatas != null) {
            mDataHelper.sortSourceDatas(sourceDatas);
            if (isNeedRealIndex) {
                mIndexDatas.clear();
                // Replaces the default tags with those the helper derives from the sorted rows.
                mDataHelper.getSortedIndexDatas(sourceDatas, mIndexDatas);
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Each tag gets an equal slice of the padded height, with its baseline three quarters down
        // the slice. With height 540, no padding and 27 tags, the gap is 20, so tag 0 draws at y
        // 15 and tag 1 at y 35.
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * (i + 0.75f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return false;
        }
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        // Uses the same slicing as onDraw, so a touch at y 47 with gap 20 gives index 2; touches
        // above or below the bar are clamped to the first or last tag.
        int index = (int) ((event.getY() - getPaddingTop()) / gap);
        index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
        String tag = mIndexDatas.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                scrollTo(tag);
                return true;
            // UP, CANCEL and any other action hide the pressed-text view without scrolling, and
            // still consume the event.
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String tag) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // Linear search for the first row whose tag matches, which after sorting is the start of
        // that tag's group; a tag that no row has leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
