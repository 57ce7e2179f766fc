/*
 * Shows a hosted privacy policy page in a `WebView` with a progress bar overlay. `onCreateView`
 * binds the two child views by hand, installs the two clients below and starts loading the page.
 * The Chrome client toggles the progress bar as loading advances. The view client intercepts
 * mailto links and hands them to an email intent instead of letting the `WebView` load them.
 */
package master.app.photo.vault.modules.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.MergedViewBinding;
import androidx.viewbinding.ViewBindings;

import logging.AppLogger;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;

import app.startup.SyncFragmentBase;
import kotlin.text.StringsKt;

public final class PrivacyPolicyFragment extends SyncFragmentBase {

    public final ChromeClient chromeClient = new ChromeClient();
    public final MailtoWebViewClient webViewClient = new MailtoWebViewClient();

    /**
     * Assigned in `onCreateView`; `first` is the progress bar, `second` is the `WebView` and
     * `root` is the `FrameLayout`.
     */
    public MergedViewBinding binding;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSharedAxisTransitions();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        // `missingId` holds the id of the view being looked up, so the exception names whichever
        // one was absent.
        int missingId = R.id.progress_bar;
        VaultProgressBar progressBar = (VaultProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            missingId = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
            if (webView != null) {
                binding = new MergedViewBinding((FrameLayout) view, progressBar, webView);
                WebView policyView = (WebView) binding.second;
                policyView.setWebViewClient(webViewClient);
                policyView.setWebChromeClient(chromeClient);
                policyView.loadUrl("https://policy.example/privacy");
                return (FrameLayout) binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Inflating a layout that lacks either child view fails here instead of with a later null
        // access.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final boolean handleMailtoUrl(PrivacyPolicyFragment fragment, String url) {
        if (url != null && StringsKt.startsWith(url, "mailto", false)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String address = url.substring(7);
            String[] addresses = {address};
            intent.putExtra(Intent.EXTRA_EMAIL, addresses);
            intent.setType("message/rfc822");
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                // no mail app available
            }
            // Returns true even when no app handled the intent, so the `WebView` never tries to
            // load the mailto URL itself.
            return true;
        } else return false;
    }

    public final class MailtoWebViewClient extends WebViewClient {
        @Override // WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogger.e("PrivacyPolicyFragment", "[shouldOverrideUrlLoading] " + (request == null ? null : request.getUrl()));
            String url = null;
            if (request != null) {
                Uri requestUrl = request.getUrl();
                if (requestUrl != null) {
                    url = requestUrl.toString();
                }
            }
            if (handleMailtoUrl(PrivacyPolicyFragment.this, url)) return true;
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override // WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.e("PrivacyPolicyFragment", "<shouldOverrideUrlLoading> " + url);
            if (handleMailtoUrl(PrivacyPolicyFragment.this, url)) return true;
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public final class ChromeClient extends WebChromeClient {
        @Override public void onProgressChanged(WebView view, int newProgress) {
            AppLogger.e("PrivacyPolicyFragment", "progress--> <" + newProgress + ">");
            // At 100 the bar becomes `INVISIBLE`, which keeps its layout space. Any lower value
            // shows it again.
            if (newProgress == 100)
                ((VaultProgressBar) binding.first).setVisibility(View.INVISIBLE);
            else
                ((VaultProgressBar) binding.first).setVisibility(View.VISIBLE);
        }
    }
}
