/*
 * Holds the bound view plus the Activity, Context and application Context derived from it, for
 * presenter subclasses to use. bind must run before a subclass touches these fields. It accepts
 * only an Activity or a Fragment view and throws for any other view. unBind drops the view,
 * activity and application context and clears the bound flag.
 */
package net.obmelin.model.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import unnamed.BaseView;

public abstract class AbstractPresenter implements IPresenter {
    protected BaseView view;
    protected Activity activity;
    protected Context context;
    protected Context appContext;
    protected boolean isBinded = false;

    @Override
    public void bind(BaseView resource) {
        view = resource;
        if (view instanceof Activity) {
            Activity act = (Activity) view;
            this.activity = act;
            this.context = act;
            this.appContext = act.getApplicationContext();
        } else if (view instanceof Fragment) {
            Activity act = ((Fragment) view).getActivity();
            this.activity = act;
            this.context = act;
            this.appContext = act.getApplicationContext();
        } else {
            throw new RuntimeException("unsupported view type");
        }
        isBinded = true;
    }

    @Override
    public void unBind() {
        view = null;
        activity = null;
        appContext = null;
        isBinded = false;
    }
}
