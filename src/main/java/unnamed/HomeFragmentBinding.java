/*
 * Typed holder for the home_fragment layout. inflate builds the view tree and hands it to bind,
 * which looks up every required child by id in a fixed order and stops at the first one missing by
 * throwing a NullPointerException naming that id. When all are found, it returns an immutable
 * instance whose fields point at those views, including a nested binding for the included
 * permission-tip view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final LinearLayout countrySearch;
    @NonNull
    public final EditText countrySearchEd;
    @NonNull
    public final RecyclerView idRecyclerview;
    /**
     * A nested binding rather than a view, created from the view found under permission_tip.
     */
    @NonNull
    public final PermissionTipBinding permissionTip;
    @NonNull
    public final RecyclerView searchRc;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final CardView tabsLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Looked up under the id home_hor_rc, not an id matching the field name.
     */
    @NonNull
    public final RecyclerView planRecycler;
    /**
     * Typed as plain View (found under help_img), so any view class in the layout satisfies bind.
     */
    @NonNull
    public final View helpButton;

    /**
     * Arguments map to fields by position, and three of them are RecyclerView, so swapping
     * recyclerView, recyclerView2 and planRecycler would still compile but bind the wrong lists.
     */
    public HomeFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout, @NonNull Banner banner, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull PermissionTipBinding permissionTipBinding, @NonNull RecyclerView recyclerView2, @NonNull TabLayout tabLayout, @NonNull CardView cardView, @NonNull Toolbar toolbar, @NonNull RecyclerView planRecycler, @NonNull View helpButton) {
        this.rootView = constraintLayout;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.countrySearch = linearLayout;
        this.countrySearchEd = editText;
        this.idRecyclerview = recyclerView;
        this.permissionTip = permissionTipBinding;
        this.searchRc = recyclerView2;
        this.tabs = tabLayout;
        this.tabsLayout = cardView;
        this.toolbar = toolbar;
        this.planRecycler = planRecycler;
        this.helpButton = helpButton;
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, and is updated before each lookup, so
        // when any check fails the exception after the nested ifs reports exactly that id.
        int i = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(view, i);
            if (banner != null) {
                i = R.id.collapsing_toolbar_layout;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                if (collapsingToolbarLayout != null) {
                    i = R.id.country_search;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.country_search_ed;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                        if (editText != null) {
                            i = R.id.id_recyclerview;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.permission_tip;
                                View permissionTipView = ViewBindings.findChildViewById(view, i);
                                if (permissionTipView != null) {
                                    // The included view is only bound after its own lookup
                                    // succeeded; a missing permission_tip falls through to the
                                    // exception like any other id.
                                    PermissionTipBinding bind = PermissionTipBinding.bind(permissionTipView);
                                    i = R.id.search_rc;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView2 != null) {
                                        i = R.id.tabs;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                                        if (tabLayout != null) {
                                            i = R.id.tabs_layout;
                                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                                            if (cardView != null) {
                                                i = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                if (toolbar != null) {
                                                    i = R.id.home_hor_rc;
                                                    RecyclerView planRecycler = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                    if (planRecycler != null) {
                                                        i = R.id.help_img;
                                                        View helpButton = ViewBindings.findChildViewById(view, i);
                                                        if (helpButton != null) {
                                                            // The root is cast, not looked up, so a layout whose
                                                            // root is not a ConstraintLayout fails here with
                                                            // ClassCastException rather than the missing-view
                                                            // message.
                                                            return new HomeFragmentBinding((ConstraintLayout) view, appBarLayout, banner, collapsingToolbarLayout, linearLayout, editText, recyclerView, bind, recyclerView2, tabLayout, cardView, toolbar, planRecycler, helpButton);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; e.g. if tabs is missing, i still equals
        // R.id.tabs and the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params derived
        // from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by hand below. z true therefore requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.home_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so if a required child is missing the inflated tree has
        // already been added to viewGroup when the exception is thrown.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
