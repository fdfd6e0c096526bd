/*
 * Android screen that shows a project's notes and a contact-person summary, with a button that
 * opens the phone dialer for the contact. The presenter, supplied by the Dagger component built in
 * inject from the app component, fills the views. A tap on the call button goes to the presenter,
 * which hands the number back through showDescription.
 */
package no.sylador.presentation.project_info

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_project_info.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.orDefault
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity

class ProjectInfoActivity : MvpAppCompatActivity<ProjectInfoView, ProjectInfoBundle, ProjectInfoPresenter>(), ProjectInfoView {

    override fun inject() {
        DaggerProjectInfoComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        // Only forwards the tap; the presenter supplies the number from its bundle.
        project_info_contact_person_button_call.setOnClickListener {
            presenter.callContactPerson()
        }
    }

    override val layoutResId: Int?
        get() = R.layout.activity_project_info

    override fun showTitle(value: String?) {
        project_info_notes.text = value.orDefault("-")
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
     * example, "555" becomes the URI "tel:555".
     */
    override fun showDescription(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + phoneNumber)
        startActivity(intent)
    }

    override fun showAddress(value: String?) {
        project_info_contact_person_info_summary.text = value.orDefault("-")
    }

    /**
     * Gets whether a phone number exists and passes that to visibleOrGone for the call button.
     */
    override fun setLoading(value: Boolean) {
        project_info_contact_person_button_call.visibleOrGone(value)
    }
}
