/*
 * A value that holds exactly one of two kinds: Left or Right. fold is the only way shown to read
 * it: it calls whichever function matches the held side.
 */
package no.sylador.core.functional

sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /**
     * Inline, so fnL and fnR can return from the caller. The when needs no else because Either is
     * sealed with just these two subclasses.
     */
    inline fun <T> fold(
        fnL: (L) -> T,
        fnR: (R) -> T
    ): T {
        return when (this) {
            is Left -> fnL(this.a)
            is Right -> fnR(this.b)
        }
    }

    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)
}
