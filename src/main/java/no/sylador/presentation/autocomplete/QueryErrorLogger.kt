package no.sylador.presentation.autocomplete

import i.a.a_2
import io.reactivex.functions.Consumer

/**
 * The query is null when the input was blank.
 */
internal class QueryErrorLogger(private val query: String?) : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        a_2.d(error)
        if (a_2.h() > 0) a_2.a("no available members for query: $query")
    }
}
