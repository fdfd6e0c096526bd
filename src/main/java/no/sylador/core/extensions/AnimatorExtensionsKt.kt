/*
 * Wraps up to four optional lambdas into one Animator.AnimatorListener and installs it on a
 * ViewPropertyAnimator; each callback forwards the animator only when its lambda is non-null.
 */
package no.sylador.core.extensions

import android.animation.Animator
import android.view.ViewPropertyAnimator

fun ViewPropertyAnimator.addListener(
    onRepeat: ((Animator) -> Unit)? = null, onCancel: ((Animator) -> Unit)? = null,
    onStart: ((Animator) -> Unit)? = null, onEnd: ((Animator) -> Unit)? = null
): Animator.AnimatorListener {
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
            onRepeat?.invoke(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd?.invoke(animator)
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancel?.invoke(animator)
        }

        override fun onAnimationStart(animator: Animator) {
            onStart?.invoke(animator)
        }
    }
    // setListener replaces any listener already set on this animator, and the same listener is
    // returned so the caller can keep it.
    setListener(listener)
    return listener
}
