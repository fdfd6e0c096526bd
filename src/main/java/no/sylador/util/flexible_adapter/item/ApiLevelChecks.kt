package no.sylador.util.flexible_adapter.item

import android.os.Build

object ApiLevelChecks {
    fun isLollipopOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isMarshmallowOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * From Nougat on, state changes under a ripple are no longer animated by the platform, so the
     * state list fades them itself.
     */
    fun needsFadeAnimation(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
