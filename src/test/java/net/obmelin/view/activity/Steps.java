package net.obmelin.view.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.App;
import net.obmelin.model.Plan;

/** Test steps of the shop screens: a data plan as the plan screen hands it on, a view by its type, a row by its text. */
final class Steps {
    private Steps() {
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list whose view of that id shows the text. */
    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Shop.row(list, i);
            if (Shop.text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static Plan plan(String planId) {
        Plan plan = App.instance.getReq().getPlanOptions("JP,FR", "APP_CN").blockingFirst().stream()
                .filter(p -> p.getPlanId().equals(planId)).findFirst().get();
        plan.setProduct("DATA");
        return plan;
    }
}
