package no.sylador.geofencing

import i.a.a_2
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    /**
     * Side effect only: logging happens just when a_2.h() is positive.
     */
    override fun accept(e: Throwable) {
        if (a_2.h() > 0) {
            a_2.c(e.localizedMessage ?: "")
        }
    }
}
