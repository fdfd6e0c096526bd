/*
 * Pairs each Boolean with Day.TUESDAY, so true becomes (TUESDAY, true).
 */
package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

internal object TuesdayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.TUESDAY to it
}
