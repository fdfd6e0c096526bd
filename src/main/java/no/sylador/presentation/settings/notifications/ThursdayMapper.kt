package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Pairs each Boolean with Day.THURSDAY, so true becomes (THURSDAY, true).
 */
internal object ThursdayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.THURSDAY to it
}
