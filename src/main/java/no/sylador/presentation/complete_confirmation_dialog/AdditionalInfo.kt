/*
 * Sealed, serializable base type for extra details shown by the confirmation dialog.
 */
package no.sylador.presentation.complete_confirmation_dialog

import java.io.Serializable

sealed class AdditionalInfo : Serializable
