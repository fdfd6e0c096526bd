/*
 * Shows a Catenda model in a WebView under a toolbar titled with the model name. The presenter
 * drives it through CatendaViewerView: onCreate sets up the toolbar and WebView first, and
 * loadViewer later stores the auth token as a cookie for the model's host before loading the URL.
 */
package no.sylador.presentation.catenda_viewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import java.net.URL

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.ProgressWebViewClient

class CatendaViewerActivity : MvpAppCompatActivity<CatendaViewerView, CatendaViewerBundle, CatendaViewerPresenter>(),
    CatendaViewerView {

    override val layoutResId: Int = R.layout.activity_catenda_viewer

    /**
     * Builds the viewer component on top of App.appComponent and injects this activity's fields.
     */
    override fun inject() {
        val component = CatendaViewerComponent.builder()
            .appComponent(App.appComponent)
            .build()

        component.injectMembers(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(findViewById<Toolbar>(R.id.toolbar))
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView: WebView = findViewById(R.id.web_view)
        webView.webChromeClient = WebChromeClient()
        val progressBar: ProgressBar = findViewById(R.id.progress_bar)
        // The progress bar is handed to the WebViewClient rather than managed in this activity.
        webView.webViewClient = ProgressWebViewClient(progressBar)

        val webSettings = webView.settings

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // JavaScript and DOM storage are switched on for the web viewer, while mixed content is
        // refused so HTTP resources are not loaded into an HTTPS page.
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.displayZoomControls = false
        webSettings.setAppCacheEnabled(true)

        webView.isVerticalScrollBarEnabled = false
    }

    override fun loadViewer(urlString: String, token: String) {
        val modelUrl = URL(urlString)
        val cookieManager = CookieManager.getInstance()
        // Cookies must be accepted, including third-party ones for this WebView, for the token
        // cookie to be sent with the viewer's requests.
        cookieManager.setAcceptCookie(true)

        cookieManager.setAcceptThirdPartyCookies(findViewById<WebView>(R.id.web_view), true)
        cookieManager.setCookie(modelUrl.host, "token=$token")
        findViewById<WebView>(R.id.web_view).loadUrl(modelUrl.toString())
    }

    override fun showProjectTitle(modelName: String) {
        findViewById<Toolbar>(R.id.toolbar).title = modelName
    }
}
