/*
 * Shows an info screen with a title, a subtitle, a positive button and an optional neutral button,
 * all filled in by InfoPresenter through showInfo. Button clicks and back presses are forwarded to
 * the presenter, which answers with showLoading, openStore or finishing calls. Callers open the
 * screen through InfoLauncher.start, which packs an InfoBundle into the Intent. Because the
 * presenter ignores back presses, the user can only leave through the buttons.
 */
package no.sylador.presentation.info

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_info.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity

class InfoActivity : MvpAppCompatActivity<InfoView,
        InfoBundle, InfoPresenter>(), InfoView {

    companion object InfoLauncher {
        fun start(context: Context, bundle: InfoBundle) {
            val args = Bundle().apply {
                // The InfoBundle travels as a Serializable extra under the key "serializable".
                putSerializable("serializable", bundle)
            }

            val intent = Intent(context, InfoActivity::class.java)
                    .apply {
                        putExtras(args)
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

            // An Activity caller gets a result back under request code 109; other contexts cannot
            // receive a result, so they start the screen plainly.
            if (context is Activity) {
                context.startActivityForResult(intent, 109)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override val layoutResId: Int? = R.layout.activity_info

    /**
     * While loading, both buttons are disabled and the progress view is shown; only the positive
     * button is dimmed to 20% alpha.
     */
    override fun showLoading(visible: Boolean) {
        info_positive_button.isEnabled = !visible
        info_neutral_button.isEnabled = !visible

        if (visible) {
            info_positive_button.alpha = 0.2f
            info_progress.visible()
        } else {
            info_positive_button.alpha = 1.0f
            info_progress.gone()
        }
    }

    override fun inject() {
        DaggerInfoInjector.newBuilder().apply {
            setComponent(App.appComponent)
        }.build().inject(this)
    }

    override fun onBackPressed() {
        // The base back handling is not called and the presenter's handler does nothing, so back
        // never closes this screen.
        presenter?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        info_positive_button?.setOnClickListener {
            presenter.onPositiveClicked()
        }

        info_neutral_button?.setOnClickListener {
            presenter?.onNeutralClicked()
        }
    }

    override fun showInfo(title: String,
                          subtitle: String,
                          positiveButton: String,
                          neutralButton: String,
                          showNeutral: Boolean) {
        info_title.text = title
        info_subtitle.text = subtitle
        info_positive_button.text = positiveButton
        // Once hidden, the neutral button is never shown again, because no branch makes it
        // visible.
        if (showNeutral) {
            info_neutral_button.text = neutralButton
        } else {
            info_neutral_button.gone()
        }
    }

    /**
     * First tries the Play Store app through the market scheme; if no app handles it, falls back
     * to the store's web page for the same package.
     */
    override fun openStore() {
        val packageName = packageName
        try {
            startActivity(
                    Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName"))
            )
        } catch (ignored: ActivityNotFoundException) {
            startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            ))
        }
    }
}
