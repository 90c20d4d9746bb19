package net.obmelin.minmodel.picker.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that slides up from the bottom: year, month and (optionally) day wheels with
 * cancel and confirm buttons. Confirm hands the date to the OnDatePickedListener.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "OK";
        private String textCancel = "Cancel";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLUE;
        private boolean showDay = true;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private boolean chinese;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder showDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /** True shows the wheels as year/month/day in Chinese order and formatting. */
        public Builder language(boolean chinese) {
            this.chinese = chinese;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private DatePickerPopWin(final Builder b) {
        super(b.context);
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = button(context, b.textCancel, b.colorCancel, b.btnTextSize);
        Button confirm = button(context, b.textConfirm, b.colorConfirm, b.btnTextSize);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);

        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = picker(context, b.minYear, b.maxYear, Math.min(Math.max(now.get(Calendar.YEAR), b.minYear), b.maxYear));
        month = picker(context, 1, 12, now.get(Calendar.MONTH) + 1);
        day = picker(context, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        day.setVisibility(b.showDay ? View.VISIBLE : View.GONE);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> fitDays();
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        fitDays();
        root.addView(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            String desc = b.chinese
                    ? String.format(Locale.CHINA, "%d年%d月%d日", year.getValue(), month.getValue(), day.getValue())
                    : String.format(Locale.ENGLISH, "%d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
            b.listener.onDatePickCompleted(year.getValue(), month.getValue(), day.getValue(), desc);
            dismiss();
        });
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static Button button(Context context, String text, int color, int size) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
