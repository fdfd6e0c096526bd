/*
 * Shows a clickable banner for the user's current project check-in, built as a Mosby MVP layout.
 * The constructor inflates the layout and, outside the editor preview, injects the presenter
 * through Dagger, and createPresenter hands that instance to Mosby. Attaching to a window starts
 * the presenter, which reports back through showCheckedInUser or showError. A click on the banner
 * passes the project id to the listener registered with setCheckedInOnClickListener.
 */
package no.sylador.presentation.project_check_in_out.checked_in_widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import com.hannesdorfmann.mosby3.mvp.layout.MvpLinearLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.Alerts
import no.sylador.domain.repository.check_in_out.model.UserCheckIn
import org.joda.time.DateTimeZone

@SuppressLint("MissingSuperCall")
class CheckedInWidget : MvpLinearLayout<CheckedInWidgetView, CheckedInWidgetPresenter>, CheckedInWidgetView {
    @Inject
    lateinit var _presenter: CheckedInWidgetPresenter
    /**
     * Stays null until setCheckedInOnClickListener is called, so earlier clicks are dropped by the
     * safe call in the click handler.
     */
    private var clickListener: CheckedInWidgetListener? = null
    override val alerts: Alerts? = null
    override val rxPermissions: RxPermissions? = null
    override var navigatorActivity: FragmentActivity? = null

    // region CheckedInSelectionAdapter -------------------------------------

    class CheckedInSelectionAdapter(
        private val listener: (Any) -> Unit,
    ) : CheckedInWidgetListener {
        /**
         * Passes each value unchanged to the wrapped lambda.
         */
        override fun accept(any: Any) {
            listener(any)
        }
    }

    fun setCheckedInOnClickListener(listener: (Any) -> Unit) {
        clickListener = CheckedInSelectionAdapter(listener)
    }

    // endregion ============================================================

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_checked_in, this)
        // The layout editor preview never calls App.appComponent.
        if (!isInEditMode) {
            // This must run before createPresenter reads the lateinit _presenter, which would
            // otherwise throw.
            inject()
        }
    }

    fun inject() {
        DaggerCheckedInWidgetComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
    }

    override fun createPresenter(): CheckedInWidgetPresenter = _presenter

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onViewCreated()
    }

    override fun showError(error: Throwable) {
        // Any error hides the widget instead of showing a message.
        hideCheckedIn()
    }

    fun refreshCheckIn() {
        _presenter.loadCheckIn()
    }

    override fun showCheckedInUser(userCheckIn: UserCheckIn) {
        // The widget is hidden when isActive is false or null, though the text below is still
        // filled in.
        visibleOrGone(userCheckIn.isActive == true)

        val time = userCheckIn.startDate
            ?.withZone(DateTimeZone.getDefault())
            ?.toString("HH:mm a") ?: "N/A"

        val projectName = userCheckIn.project?.name ?: "N/A"

        findViewById<AppCompatTextView>(R.id.checked_in_subtitle).text = context.getString(
            R.string.you_are_checked_in,time,projectName
        )

        findViewById<ConstraintLayout>(R.id.view_checked_in).setOnClickListener {
            // Sends an empty string when the project or its id is missing.
            clickListener?.accept(userCheckIn.project?.id ?: "")
        }

    }

    private fun hideCheckedIn() {
        // Animates the size change of this layout as it collapses.
        TransitionManager.beginDelayedTransition(this, ChangeBounds())
        // Clears the listener so a hidden banner no longer forwards the last check-in's project.
        findViewById<ConstraintLayout>(R.id.view_checked_in).setOnClickListener(null)
        gone()
    }

}
