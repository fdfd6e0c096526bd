/*
 * Screen input for project info: the notes, plus the contact person's name, role and phone number,
 * all non-null.
 */
package no.sylador.presentation.project_info

import no.sylador.core.mvp.bundle.MvpBundle

data class ProjectInfoBundle(val notes: String,
                             val contactPersonName: String,
                             val contactPersonRole: String,
                             val contactPersonPhoneNumber: String) : MvpBundle()
