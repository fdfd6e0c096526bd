/*
 * Hosts a full-screen WebView whose title, auth cookie and page come from GenericWebViewPresenter
 * through the GenericWebView interface. onCreate configures the WebView with JavaScript, DOM
 * storage, app cache and cookie acceptance. The presenter then calls showError to set the toolbar
 * title, showPage to store the token cookie and showMessage to load the URL. The cookie has to be
 * set before the URL is loaded, or the first request goes out without it. Back moves through the
 * page history before leaving the screen.
 */
package no.sylador.presentation.generic_web_view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import java.net.URL
import kotlinx.android.synthetic.main.activity_web_view.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity

class GenericWebViewActivity: MvpAppCompatActivity<GenericWebView,
    GenericWebViewBundle,
    GenericWebViewPresenter>(),
        GenericWebView{

    override val layoutResId: Int?  = R.layout.activity_web_view

    override fun showPage(url: String, userToken: String?) {
        val cookieManager = CookieManager.getInstance()
        val urlHost = URL(url).host
        // The token goes in through a string template, so a null token is written as the text
        // "token=null".
        cookieManager.setCookie(urlHost, "token=$userToken")
    }

    override fun showError(toolbarTitle: String) {
        toolbar.title = toolbarTitle
    }

    override fun inject() {
        DaggerGenericWebViewInjector.newBuilder().apply {
            setComponent(App.appComponent)
        }.build().inject(this)
    }

    override fun onBackPressed() {
        // Back first steps back through pages visited inside the WebView, and only leaves the
        // screen once there is no history left.
        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        web_view.run {
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.run {
                // An https page may not load any http subresources.
                this.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                javaScriptEnabled = true
                domStorageEnabled = true
                setAppCacheEnabled(true)
            }
            val cookieManager = CookieManager.getInstance()
            // Lets pages in this WebView set and send third-party cookies as well as first-party
            // ones.
            cookieManager.setAcceptThirdPartyCookies(web_view, true)
            cookieManager.setAcceptCookie(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen directly instead of navigating to a parent
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }

    /**
     * Loads the given URL into the WebView; the presenter calls this after showPage, so the token
     * cookie is already in place.
     */
    override fun showMessage(url: String) {
        web_view.loadUrl(url)
    }
}
