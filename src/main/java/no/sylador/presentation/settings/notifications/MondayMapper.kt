/*
 * Pairs each Boolean with Day.MONDAY, so false becomes (MONDAY, false).
 */
package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

internal object MondayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.MONDAY to it
}
