/*
 * Runs background work without holding its target strongly, and fetches from a Fuse cache under a
 * chosen key. runWithWeakRef wraps the object in a WeakRefHolder and runs the block on the
 * executor. Inside that block, postIfAlive hands work to another executor only while the referent
 * is still reachable.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment

import com.github.kittinunf.fuse.core.Cache
import com.github.kittinunf.fuse.core.Config
import com.github.kittinunf.result.Result
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

inline fun <T> runWithWeakRef(
    o: T,
    executorService: ExecutorService,
    crossinline block: WeakRefHolder<T>.() -> Unit
): Future<Unit> {
    val c = WeakRefHolder(WeakReference(o))
    val future = executorService.submit<Unit> {
        block(c)
    }
    return future
}

/**
 * The key defaults to the URL path, so two URLs that differ only in host or query share one cache
 * entry.
 */
fun <T> Cache<T>.getOrFetch(
    url: URL,
    key: String = url.path,
    configName: String = Config.DEFAULT_NAME,
    function: ((Result<T, Exception>, Cache.Type) -> Unit)? = null
) {
    get(CustomKeyNetworkFetcher(url, key, this), configName, function)
}

inline fun <T, X> WeakRefHolder<T>.postIfAlive(
    executor: Executor,
    crossinline f: T.() -> X
) {
    // The referent is read once into a strong local, so it cannot be cleared between the null
    // check and the posted call.
    val c = weakRef.get()
    if (c != null) {
        executor.execute { c.f() }
    }
}
