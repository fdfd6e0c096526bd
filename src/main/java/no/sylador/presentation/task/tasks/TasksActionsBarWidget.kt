/*
 * A card bar holding four task action buttons: complete, in progress, reject and reopen. It sends
 * their clicks to a TasksNavigator, which it takes from the context. The bar starts hidden.
 * updateActions fades the card in and scales each button in as enabled or disabled. hideAllActions
 * shrinks the buttons out one after another and fades the card away. Both rely on
 * ViewPropertyAnimator, whose end callbacks set the final alpha, scale and visibility.
 */
package no.sylador.presentation.task.tasks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import no.sylador.R
import no.sylador.core.extensions.addListener
import no.sylador.core.extensions.visibleOrGone

class TasksActionsBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CardView(context, attrs, defStyleAttr) {

    /**
     * This is null when the context is not a TasksNavigator, and clicks are then dropped. It can
     * be set again after construction.
     */
    var listener: TasksNavigator? = null

    init {
        // actions bar layout
        inflate(context, R.layout.view_tasks_actions_bar_widget, this)

        // A safe cast gives null instead of throwing when the host context does not implement
        // TasksNavigator.
        listener = context as? TasksNavigator

        // The bar stays hidden until the first updateActions call.
        hideAllActions()

        findViewById<ImageButton>(R.id.task_actions_bar_complete_action).setOnClickListener {
            // Inside the lambda, isEnabled is the widget's own flag, not the button's, so
            // disabling the whole bar blocks all four actions.
            if (!isEnabled) return@setOnClickListener
            listener?.onCompleteClicked()
        }

        findViewById<ImageButton>(R.id.task_actions_bar_in_progress_action).setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            listener?.onInProgressClicked()
        }

        findViewById<ImageButton>(R.id.task_actions_bar_reject_action).setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            listener?.onRejectClicked()
        }

        findViewById<ImageButton>(R.id.task_actions_bar_reopen_action).setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            listener?.onReopenClicked()
        }
    }

    /**
     * Disabled buttons stay visible at half opacity, while enabled ones are fully opaque.
     */
    private fun enabledAlpha(value: Boolean): Float = if (value) 1.0f else 0.5f

    /**
     * Makes the view visible when the fade starts, so the 250 ms fade-in can be seen.
     */
    private fun showContainer(view: View, startDelay: Long) {
        view.animate().alpha(1.0f).setStartDelay(startDelay).setDuration(250L)
            .addListener(onStart = {
                view.visibility = View.VISIBLE
            }, onEnd = {
                view.alpha = 1.0f
            })
    }

    /**
     * Sets GONE only after the 200 ms fade ends, so the view keeps its space while it fades.
     */
    private fun hideContainer(view: View, startDelay: Long) {
        view.animate().alpha(0.0f).setStartDelay(startDelay).setDuration(200L)
            .addListener(onEnd = {
                view.alpha = 0.0f
                view.visibility = View.GONE
            })
    }

    /**
     * The enabled flag is applied at once, before any delay. When the animation starts, visibility
     * comes from visibleOrGone(enabled). The target alpha is 1.0 if enabled and 0.5 if disabled.
     */
    private fun showActionButton(view: View, startDelay: Long, enabled: Boolean) {
        view.isEnabled = enabled
        view.animate().scaleX(1.0f).scaleY(1.0f).alpha(enabledAlpha(enabled))
            .setStartDelay(startDelay).setDuration(100L)
            .addListener(onStart = {
                view.visibleOrGone(enabled)
            }, onEnd = {
                view.apply {
                    // The end callback writes the target values directly, fixing the final state
                    // after the 100 ms animation.
                    scaleX = 1.0f
                    scaleY = 1.0f
                    alpha = enabledAlpha(enabled)
                }
            })
    }

    private fun hideActionButton(view: View, startDelay: Long) {
        // The button is disabled at once, so it ignores clicks while it shrinks.
        view.isEnabled = false
        view.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
            .setStartDelay(startDelay).setDuration(200L)
            .addListener(onEnd = {
                view.apply {
                    scaleX = 0.0f
                    scaleY = 0.0f
                    alpha = 0.0f
                    visibility = View.GONE
                }
            })
    }

    /**
     * The buttons leave in a staggered order: complete at 0 ms, in progress at 50 ms, then reject
     * and reopen together at 100 ms. The card starts fading at 100 ms.
     */
    fun hideAllActions() {
        hideContainer(this, 100L)
        findViewById<ImageButton>(R.id.task_actions_bar_complete_action)
            .apply { hideActionButton(this, 0L) }
        findViewById<ImageButton>(R.id.task_actions_bar_in_progress_action)
            .apply { hideActionButton(this, 50L) }
        findViewById<ImageButton>(R.id.task_actions_bar_reject_action)
            .apply { hideActionButton(this, 100L) }
        findViewById<ImageButton>(R.id.task_actions_bar_reopen_action)
            .apply { hideActionButton(this, 100L) }
    }

    /**
     * Each flag sets one button's enabled state and opacity. All buttons wait 100 ms, so they
     * appear after the card starts fading in with no delay.
     */
    fun updateActions(isTaskActionsBarCompleteActionEnabled: Boolean,
            isTaskActionsBarInProgressActionEnabled: Boolean,
            isTaskActionsBarRejectActionEnabled: Boolean,
            isTaskActionsBarReopenActionEnabled: Boolean) {
        // The bar is made visible synchronously, before the animations start, so it shows up at
        // once after hideAllActions had set it to GONE.
        visibility = View.VISIBLE
        showContainer(this, 0L)
        findViewById<ImageButton>(R.id.task_actions_bar_complete_action).apply {
            showActionButton(this, 100L, isTaskActionsBarCompleteActionEnabled)
        }
        findViewById<ImageButton>(R.id.task_actions_bar_in_progress_action).apply {
            showActionButton(this, 100L, isTaskActionsBarInProgressActionEnabled)
        }
        findViewById<ImageButton>(R.id.task_actions_bar_reject_action).apply {
            showActionButton(this, 100L, isTaskActionsBarRejectActionEnabled)
        }
        findViewById<ImageButton>(R.id.task_actions_bar_reopen_action).apply {
            showActionButton(this, 100L, isTaskActionsBarReopenActionEnabled)
        }
    }

}
