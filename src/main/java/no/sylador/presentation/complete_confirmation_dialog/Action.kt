/*
 * Sealed, serializable base type for the action a confirmation dialog carries.
 */
package no.sylador.presentation.complete_confirmation_dialog

import java.io.Serializable

sealed class Action : Serializable
