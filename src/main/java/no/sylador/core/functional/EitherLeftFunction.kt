/*
 * Adapts the receiver's left builder into a plain function from L.
 */
package no.sylador.core.functional

internal class EitherLeftFunction<L, R>(private val receiver: Either<L, R>) : (L) -> Either.Left<L> {
    override fun invoke(p1: L): Either.Left<L> = receiver.left(p1)
}
