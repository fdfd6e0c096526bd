/*
 * Turns the bundle into view calls once the view is created, and passes the contact number to the
 * view when a call is requested; each view call runs inside ifViewAttached.
 */
package no.sylador.presentation.project_info

import no.sylador.core.mvp.MvpPresenter

class ProjectInfoPresenter : MvpPresenter<ProjectInfoView, ProjectInfoBundle>() {
    override fun onViewCreated() {
        ifViewAttached { view ->
            view.showTitle(bundle.notes)
            view.setLoading(bundle.contactPersonPhoneNumber.isNotEmpty())
            // trimMargin strips everything up to each "|", so the summary is three lines: role,
            // name, phone (for example "Lead\nName\n555").
            view.showAddress("""${bundle.contactPersonRole}
                |${bundle.contactPersonName}
                |${bundle.contactPersonPhoneNumber}
            """.trimMargin())
        }
    }

    fun callContactPerson() {
        ifViewAttached { view ->
            view.showDescription(bundle.contactPersonPhoneNumber)
        }
    }
}
