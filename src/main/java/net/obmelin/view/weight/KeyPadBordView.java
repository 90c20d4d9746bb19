/*
 * A phone-style keypad view that inflates its layout and builds twelve key beans. It shows them in
 * a fixed three-column grid whose row height is set to a quarter of the grid's height after the
 * first layout. Taps and long presses on a key go to onKeyPressed, which hands the key's view to
 * keyItemListener and keyViewListener. By default keyItemListener edits the EditText given through
 * setEditText, and keyViewListener forwards the key's text to an OnKeyClickListener.
 * setLongPressRepeat sends messages from a background scheduler to keyHandler, so repeated input
 * is applied on the handler's thread.
 */
package net.obmelin.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.obmelin.R;
import net.obmelin.model.KeyPadBean;

import unnamed.ViewAnimations;
import unnamed.KeyPadAdapter;
import androidx.annotation.Nullable;

public class KeyPadBordView extends LinearLayout {

    /**
     * Each constructor stores the context before calling initView, because inflation and adapter
     * creation read this field; field initializers have already run by then, so the handler and
     * listeners exist.
     */
    public KeyPadBordView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public KeyPadBordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public KeyPadBordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public Context context;
    public View rootView;
    public RecyclerView recyclerView;
    public KeyPadAdapter keyAdapter;
    /**
     * input field
     */
    public EditText editText;
    /**
     * whether key items show their letters
     */
    public boolean showLetters;
    /**
     * Only read here as a field; the repeat timing actually used is the 100 ms delay in
     * setLongPressRepeat.
     */
    public int repeatDelay = 200;

    @SuppressLint("HandlerLeak")
    public Handler keyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            View keyView = (View) msg.obj;
            inputKey(keyView, msg.what, false);
        }
    };

    /**
     * keys data
     */
    public ArrayList<KeyPadBean> keyBeans = new ArrayList<>();

    /**
     * Order matters: the beans must exist before the adapter is built from them, and the adapter
     * must exist before listeners are attached to it.
     */
    public final void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_keybord, this);
        initKeyBeans();
        initRecyclerView();
        bindAdapterListeners();
    }

    public EditText getEditText() {
        return editText;
    }

    public final String getTextOf(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        else return null;
    }

    /**
     * With three columns the list fills the grid row by row as 1 2 3 / 4 5 6 / 7 8 9 / * 0 #,
     * giving the four rows that initRecyclerView sizes for.
     */
    public final void initKeyBeans() {
        keyBeans = new ArrayList<>();
        keyBeans.add(new KeyPadBean("1", "", 1));
        keyBeans.add(new KeyPadBean("2", "abc", 2));
        keyBeans.add(new KeyPadBean("3", "def", 3));
        keyBeans.add(new KeyPadBean("4", "ghi", 4));
        keyBeans.add(new KeyPadBean("5", "jkl", 5));
        keyBeans.add(new KeyPadBean("6", "mno", 6));
        keyBeans.add(new KeyPadBean("7", "pqrs", 7));
        keyBeans.add(new KeyPadBean("8", "tuv", 8));
        keyBeans.add(new KeyPadBean("9", "wxyz", 9));
        keyBeans.add(new KeyPadBean("*", "", 10));
        keyBeans.add(new KeyPadBean("0", "+", 0));
        keyBeans.add(new KeyPadBean("#", "", 11));
    }

    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv_kb_num);
        // showLetters is passed by value here, so assigning it after construction does not reach
        // the adapter.
        keyAdapter = new KeyPadAdapter(context, keyBeans, showLetters);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(keyAdapter);
        // The listener removes itself, so the row height is computed once, on the first layout
        // pass. For example, an 801 px grid gives rows of 801 / 4 = 200 px, and integer division
        // drops the remainder.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.getViewTreeObserver().isAlive()) {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // four rows of keys fill the grid height
                keyAdapter.setItemHeight(recyclerView.getHeight() / 4);
                keyAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void bindAdapterListeners() {

        keyAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        keyAdapter.setOnItemLongClickListener((adapter, view, position) -> KeyPadBordView.this.onItemLongClick(adapter, view, position));

    }

    /**
     * Looks up the tv_number child inside the tapped item and passes that child to both listeners.
     * The press animation only plays when keyItemListener is set.
     */
    public final void onKeyPressed(View itemView, int position, boolean isLong) {
        View keyView = itemView.findViewById(R.id.tv_number);
        if (keyItemListener != null) {
            keyItemListener.onKeyItem(keyView, position, isLong);
            animatePress(keyView);
        }
        if (keyViewListener != null) {
            keyViewListener.onKeyView(keyView);
        }
    }


    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onKeyPressed(view, position, false);
    }


    /**
     * Returning true reports the long press as handled.
     */
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        onKeyPressed(view, position, true);
        return true;
    }


    /**
     * Deletes the character before the cursor, or everything before it when the text ends with a space.
     */
    public final void deleteChar(Editable editable, int start, EditText editText) {
        if (editable == null) {
            return;
        }
        // A cursor at 0 or empty text deletes nothing. With "12 " and the cursor at 3, delete(0,
        // 3) empties the text. With "123" and the cursor at 2, delete(1, 2) leaves "13". The space
        // check looks at the end of the whole text, not at the character before the cursor.
        if (editable.length() > 0) {
            if (start > 0) {
                String temp = editText.getText().toString();
                if (temp.endsWith(" ")) {
                    editable.delete(0, start);
                } else {
                    editable.delete(start - 1, start);
                }
            }
        }
    }

    /**
     * Inserts the pressed key's text at the cursor, or deletes when the delete key is pressed.
     */
    public void inputKey(View view, int position, boolean isLongPressAction) {
        // Without an attached EditText every key press is ignored.
        if (this.getEditText() == null) return;
        if (editText == null) editText = this.getEditText();
        // Focus is requested so the cursor position read next belongs to this field.
        editText.setFocusable(true);
        editText.requestFocus();
        Editable editable = editText.getText();
        int charStart = editText.getSelectionStart();
        if (view instanceof TextView) {
            String cmd = getTextOf(view);
            // a long press on "0" inserts "+"
            cmd = ((isLongPressAction & cmd.equals("0")) ? "+" : cmd);
            editable.insert(charStart, cmd);
        }
        // the delete key
        else if (view instanceof ImageView) {
            deleteChar(editable, charStart, editText);
            // The pulse is only played while text remains after the delete.
            if ((pressedView != null) && editText.getText().length() > 0) {
                ViewAnimations.pulseAnimator(pressedView).start();
            }
        }
    }

    /**
     * animation for key pressed action
     */
    public final void animatePress(final View view) {
        // Posting defers the animation until the current click handling returns, on the looper of
        // the calling thread.
        new Handler()
                .post(() -> ViewAnimations.pulseAnimator(view).start());
    }

    /**
     * repeated input while a key is held down
     */
    public ScheduledExecutorService repeatExecutor;
    public View pressedView;

    /**
     * turnOn starts a single scheduler only when none exists, so repeated calls do not stack
     * tasks. The task runs at once, then 100 ms after each previous run ends. Each run records
     * view as pressedView and posts itemView to keyHandler. Turning off stops the scheduler
     * immediately and clears the field so the next turnOn creates a fresh one.
     */
    public void setLongPressRepeat(final View itemView, boolean turnOn, final View view) {
        if (turnOn) {
            if (repeatExecutor == null) {
                repeatExecutor = Executors.newSingleThreadScheduledExecutor();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.obj = itemView;
                        pressedView = view;
                        getKeyHandler(KeyPadBordView.this).sendMessage(message);
                    }
                };
                repeatExecutor.scheduleWithFixedDelay(task, 0L, 100L, TimeUnit.MILLISECONDS);
            }
        } else {
            ExecutorService executor = repeatExecutor;
            if (executor != null) {
                executor.shutdownNow();
                repeatExecutor = null;
            }
        }
    }

    /**
     * The default handler applies every key press, short or long, to the attached EditText.
     */
    public KeyItemListener keyItemListener = new KeyItemListener() {
        @Override
        public void onKeyItem(View view, int position, boolean isLongPressAction) {
            KeyPadBordView.this.inputKey(view, position, isLongPressAction);
        }
    };

    public KeyViewListener keyViewListener = new KeyViewListener() {
        @Override
        public void onKeyView(View view) {
            // The text is null when the key view is not a TextView, so a receiver must handle
            // null.
            if (keyClickListener != null) keyClickListener.onKeyClick(getKeyText(KeyPadBordView.this, view));
        }
    };

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public OnKeyClickListener keyClickListener;

    public interface KeyItemListener {
        void onKeyItem(View keyView, int keyIndex, boolean isFromLongClickedAction);
    }

    public void setOnKeyClickListener(OnKeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    public interface KeyViewListener {
        void onKeyView(View keyView);
    }

    public static interface OnKeyClickListener {
        void onKeyClick(String keyText);
    }

    /**
     * These static accessors read the given instance's handler, adapter and key text.
     */
    public static Handler getKeyHandler(KeyPadBordView recognitionKeyBord) {
        return recognitionKeyBord.keyHandler;
    }

    public static KeyPadAdapter getKeyAdapter(KeyPadBordView recognitionKeyBord) {
        return recognitionKeyBord.keyAdapter;
    }

    public static String getKeyText(KeyPadBordView recognitionKeyBord, View view) {
        return recognitionKeyBord.getTextOf(view);
    }
}
