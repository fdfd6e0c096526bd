/*
 * Pairs each Boolean with Day.WEDNESDAY, so true becomes (WEDNESDAY, true).
 */
package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

internal object WednesdayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.WEDNESDAY to it
}
