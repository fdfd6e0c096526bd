/*
 * Wraps two functions as one function object that applies g, then f.
 */
package no.sylador.core.functional

private class ComposedFunction<A, B, C>(
    val f: (B) -> C,
    val g: (A) -> B
) : (A) -> C {
    override fun invoke(p1: A): C = f(g(p1))
}
