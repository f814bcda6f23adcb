/*
 * Fragment whose view is a new WebView loading the URL given to newInstance. The URL is read back
 * from the arguments on every onCreateView, so a recreated view loads the page again.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class WebContentFragment extends Fragment {
    private static final String URL_KEY = "url";

    public static WebContentFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        WebContentFragment fragment = new WebContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.loadUrl(requireArguments().getString(URL_KEY));
        return webView;
    }
}
