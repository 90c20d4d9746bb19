/*
 * Binds the in-app web page screen: an included title bar, the WebView and a login button. inflate
 * creates activity_web_view with no parent, and the constructor resolves the views once by id.
 * getRoot returns the tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_web_view layout.
 */
public final class ActivityWebViewBinding implements ViewBinding {
    public final View rootView;
    public final IncludeTitleBinding titleBar;
    public final WebView webView;
    public final View btnLogin;

    private ActivityWebViewBinding(View root) {
        rootView = root;
        // The included title_bar view is passed to IncludeTitleBinding.bind and the result is kept
        // as titleBar, so the title's inner views are reached through it.
        titleBar = IncludeTitleBinding.bind(root.findViewById(R.id.title_bar));
        webView = root.findViewById(R.id.activity_webview_webview);
        btnLogin = root.findViewById(R.id.login_btn);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
