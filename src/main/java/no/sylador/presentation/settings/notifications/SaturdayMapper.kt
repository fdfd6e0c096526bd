package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Pairs each Boolean with Day.SATURDAY, so true becomes (SATURDAY, true).
 */
internal object SaturdayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.SATURDAY to it
}
