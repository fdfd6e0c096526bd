/*
 * Logs the error from a failed member lookup, then logs the query that caused it when a Timber
 * tree is planted.
 */
package no.sylador.presentation.autocomplete

import timber.log.Timber
import io.reactivex.functions.Consumer

internal class QueryErrorLogger(private val query: String?) : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        Timber.e(error)
        if (Timber.treeCount() > 0) Timber.d("no available members for query: $query")
    }
}
