/*
 * Bundle type for the project information header screen; it adds nothing to MvpBundle.
 */
package no.sylador.presentation.project_details.project_information_header_fragment

import no.sylador.core.mvp.bundle.MvpBundle

class ProjectInformationHeaderBundle : MvpBundle()
