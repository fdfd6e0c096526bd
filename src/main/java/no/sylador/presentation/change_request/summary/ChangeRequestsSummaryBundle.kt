/*
 * Declares an MvpBundle subclass that adds no fields or behaviour of its own.
 */
package no.sylador.presentation.change_request.summary

import no.sylador.core.mvp.bundle.MvpBundle

class ChangeRequestsSummaryBundle: MvpBundle()
