package no.sylador.presentation.settings.notifications

import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Pairs each Boolean with Day.SUNDAY, so true becomes (SUNDAY, true).
 */
internal object SundayMapper : Function<Boolean, Pair<Day, Boolean>> {
    override fun apply(it: Boolean) = Day.SUNDAY to it
}
