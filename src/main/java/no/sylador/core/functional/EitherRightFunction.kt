/*
 * Adapts the receiver's right builder into a plain function from R.
 */
package no.sylador.core.functional

private class EitherRightFunction<L, R>(private val receiver: Either<L, R>): (R) -> Either.Right<R> {
    override fun invoke(p1: R): Either.Right<R> = receiver.right(p1)
}
