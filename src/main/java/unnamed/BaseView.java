package unnamed;

/**
 * The screen hooks that BaseActivity runs in onCreate, in this order: the content hooks
 * (initLayout … bindView), then initView, initViews, setupViews, initListeners, then initData,
 * initIntentData, loadData, loadAll. Screens override the ones they need.
 */
public interface BaseView {

    void initLayout();

    default void initContentView() {
    }

    default void inflateBinding() {
    }

    default void initBinding() {
    }

    default void setupView() {
    }

    default void initialize() {
    }

    default void bindView() {
    }

    void initView();

    default void initViews() {
    }

    default void setupViews() {
    }

    default void initListeners() {
    }

    void initData();

    default void initIntentData() {
    }

    default void loadData() {
    }

    default void loadAll() {
    }

    void showLoading();

    void hideLoading();
}
