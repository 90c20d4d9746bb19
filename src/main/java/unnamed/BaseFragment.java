package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.obmelin.App;
import net.obmelin.view.base.BaseActivity;

/**
 * Base for the tab fragments of MainActivity. The view comes from onCreateView(inflater, container);
 * then initViews and loadData run in that order. Loading and toasts go through the host activity,
 * which also holds the language settings.
 */
public class BaseFragment extends Fragment {
    public Activity activity;
    public BaseActivity hostActivity;
    public View rootView;
    public ApiService apiService;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        hostActivity = (BaseActivity) context;
        apiService = App.instance.getReq();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = onCreateView(inflater, container);
        return rootView;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void showLoading() {
        hostActivity.showLoading();
    }

    public void hideLoading() {
        hostActivity.hideLoading();
    }

    public void showToast(String text) {
        hostActivity.showToast(text);
    }
}
