package net.obmelin.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import net.obmelin.App;
import net.obmelin.model.PlanPayModel;

import unnamed.ApiService;
import unnamed.SharedPrefs;

/** Test steps of the order screens: a user, the orders that the user buys, and list rows. */
final class Shop {
    private Shop() {
    }

    /** A new visitor, logged in as the app leaves a user: the session and the profile in "user". */
    static void visitor() {
        ApiService api = App.instance.getReq();
        api.createVisitorSession().blockingFirst();
        SharedPrefs.putString(App.instance, "user", new Gson().toJson(api.getSession().blockingFirst()));
        App.instance.setLoginState(true);
    }

    /** An unpaid eSIM order of a Japan plan, paid on a web page; returns its id. */
    static String buy() {
        PlanPayModel model = PlanPayModel.builder().planId("JP-CYC-1").mchCode("WEB_PAY").product("DATA")
                .platform("APP").amount("3.00").build();
        return App.instance.getReq().signPlanPayment(model).blockingFirst().get("bizOrderId").getAsString();
    }

    /** Lays the list out and returns its row. */
    static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
