/*
 * Pairs each Boolean with Day.FRIDAY, so true becomes (FRIDAY, true).
 */
package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

internal object FridayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.FRIDAY to it
}
