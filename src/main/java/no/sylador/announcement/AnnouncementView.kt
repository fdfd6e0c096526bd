/*
 * Shows an announcement banner that injects its presenter, inflates its layout and starts hidden.
 * Attaching to a window binds the presenter and asks it to load announcements. The presenter then
 * drives the banner through setVisible and setAnnouncementText, and the OK button asks it to clear
 * them. Detaching unbinds the presenter.
 */
package no.sylador.announcement

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.button.MaterialButton
import com.tbruyelle.rxpermissions2.RxPermissions

import javax.inject.Inject

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.Alerts

class AnnouncementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), NavigationView {

    override var navigatorActivity: FragmentActivity? = null

    /**
     * Always null here, as is rxPermissions below, so this view supplies neither to NavigationView
     * callers.
     */
    override val alerts: Alerts? = null

    override val rxPermissions: RxPermissions? = null

    private var announcementText: String? = null

    @Inject
    lateinit var presenter: AnnouncementsPresenter

    init {
        App.appComponent.injectDataHolder(this)

        inflate(context, R.layout.announcement_view, this)
        layoutTransition = LayoutTransition()
        // Starts hidden
        gone()
    }

    override fun setVisible(visible: Boolean) {
        visibleOrGone(visible)
    }

    override fun setAnnouncementText(text: String?) {
        // Cached so getAnnouncementText can return the text without reading the TextView.
        announcementText = text
        val announcementText: TextView = findViewById(R.id.announcement_text)
        announcementText.text = text
    }
    fun getAnnouncementText() = announcementText;

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding comes before loading so that results have a view to reach.
        presenter.attachView(this)
        presenter.loadAnnouncements()

        // Set again on each attach, replacing the earlier listener rather than adding a second
        // one.
        val okButton: MaterialButton = findViewById(R.id.announcement_button_ok)
        okButton.setOnClickListener {
            presenter.clearAnnouncements()
        }
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }
}
