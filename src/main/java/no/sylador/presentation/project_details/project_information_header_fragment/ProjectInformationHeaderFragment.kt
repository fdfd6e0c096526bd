/*
 * Fills the project header views on the presenter's behalf and sends user actions back to it. The
 * presenter calls the show methods to set texts and visibility, open a maps app and set the
 * favorite button. onViewCreated wires address taps and favorite toggles to presenter calls. Every
 * show method goes through requireView, so each must only run while the fragment's view exists.
 * inject casts the application context to App, so the fragment must already be attached to a
 * context.
 */
package no.sylador.presentation.project_details.project_information_header_fragment

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpFragment
import no.sylador.util.favorites_button.FavoriteButton
import no.sylador.util.favorites_button.FavoriteButtonCheckListener
import no.sylador.util.feature_flags.either
import no.sylador.util.feature_flags.featureFlag

class ProjectInformationHeaderFragment :
    MvpFragment<ProjectInformationHeaderView, ProjectInformationHeaderBundle, ProjectInformationHeaderPresenter>(),
    ProjectInformationHeaderView {

    override fun getLayoutResId(): Int = R.layout.fragment_project_information_header

    override fun inject() {
        (context?.applicationContext as App).appComponent.projectDetailsComponent.headerFragmentComponent.inject(this)
    }

    /**
     * Writes the value into the company-name view. A blank value makes the view invisible, so it
     * still keeps its space in the layout.
     */
    override fun showProjectNumber(value: String) {
        requireView().run {
            findViewById<AppCompatTextView>(R.id.project_information_header_company_name).run {
                text = value
                visibleOrInvisible(value.isNotBlank())
            }
        }
    }

    /**
     * Writes the value, underlined, into the address view. The container becomes GONE when only
     * commas and whitespace remain; for example, ", ," leaves " ", which counts as blank.
     */
    override fun showProjectName(value: String) {
        requireView().run {
            findViewById<AppCompatTextView>(R.id.project_information_header_address).run {
                text = value
                // The assignment replaces every other paint flag with underline alone.
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }
            findViewById<LinearLayout>(R.id.project_information_header_address_container)
                .run {
                    visibleOrGone(value.replace(",", "").isNotBlank())
                }
        }
    }

    override fun showAddress(value: String) {
        requireView()
            .findViewById<AppCompatTextView>(R.id.project_information_header_project_name).text = value
    }

    /**
     * Opens the argument as a URI, restricted to the Google Maps package. If that app cannot
     * handle the intent, resolveActivity returns null and nothing happens. Nothing happens either
     * when the fragment has no activity.
     */
    override fun showDescription(parsedAddressUrl: String) {
        val uri = parsedAddressUrl
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setPackage("com.google.android.apps.maps")
        activity?.packageManager?.let {
            if (intent.resolveActivity(it) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * The feature flag picks one of two lambdas. The first one shows the favorite button and sets
     * its checked state from editable. The second one leaves the button untouched.
     */
    override fun showEditable(editable: Boolean) {
        "favorites_feature".featureFlag().either({
            val favoriteButton: FavoriteButton = requireView().
                findViewById<FavoriteButton>(R.id.favorite_button)
            favoriteButton.visible()
            favoriteButton.isChecked = editable
        }, {
            // NOOP
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<LinearLayout>(R.id.project_information_header_address_container)
            .setOnClickListener {
                presenter?.showMapLink()
            }
        // A checked state calls addToFavorites, and an unchecked state calls removeFromFavorites.
        requireView().findViewById<FavoriteButton>(R.id.favorite_button).setOnCheckChangeListener(object :
            FavoriteButtonCheckListener {
            override fun onCheckChanged(checked: Boolean) {
                if (checked) {
                    presenter.addToFavorites()
                } else {
                    presenter.removeFromFavorites()
                }
            }
        })
    }
}
