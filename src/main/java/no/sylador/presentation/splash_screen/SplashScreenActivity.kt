/*
 * Hosts the splash screen without a layout of its own, injects its presenter, and asks it to
 * refresh on every resume and whenever a new intent arrives.
 */
package no.sylador.presentation.splash_screen

import android.content.Intent
import java.io.Serializable

import no.sylador.App
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.NullBundle

class SplashScreenActivity : MvpAppCompatActivity<SplashScreenView, Serializable, SplashScreenPresenter>(),
    SplashScreenView {

    override val layoutResId: Int? = null

    override fun inject() {
        SplashScreenInjectorImpl.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.apply {
            // Missing extras or a missing entry become NullBundle, which the presenter treats as a
            // normal launch rather than a notification tap.
            val bundle = intent.extras?.getSerializable("serializable") ?: NullBundle()
            this.bundle = bundle
            requestRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.requestRefresh()
    }
}
