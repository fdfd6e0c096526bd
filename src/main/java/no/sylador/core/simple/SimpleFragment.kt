/*
 * Base fragment that inflates a layout chosen by its subclass and carries one Serializable
 * argument of type B. setSerializableArgument stores the value in the fragment arguments under a
 * fixed key. onViewCreated reads it back into bundle, so bundle can only be read from
 * onViewCreated onward. Alerts and RxPermissions are built lazily from the host activity when
 * first used.
 */
package no.sylador.core.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.Serializable
import no.sylador.core.mvp.Alerts

abstract class SimpleFragment<B : Serializable> : Fragment() {

    //region Properties

    val navigatorActivity: FragmentActivity?
        get() = activity

    /**
     * Null if first read while no activity is attached, and lazy caches that null for every later
     * read.
     */
    private val lazyAlerts by lazy {
        activity?.let { Alerts(it) }
    }

    private val rxPermissions by lazy {
        activity?.let { RxPermissions(it) }
    }

    lateinit var bundle: B

    //endregion

    //region Private functions

    private fun loadBundle() {
        // Falls back to a new SimpleBundle when nothing was stored under BUNDLE_KEY.
        bundle = (arguments?.getSerializable(BUNDLE_KEY) ?: SimpleBundle()) as B
    }

    //endregion

    //region ViewLifecycle

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadBundle()
    }

    //endregion

    //region Functions

    fun setSerializableArgument(serializable: B): Fragment {
        // Replaces any existing arguments, and returns the fragment so the call can be chained
        // after construction.
        arguments = Bundle()
            .apply {
                putSerializable(BUNDLE_KEY, serializable)
            }
        return this
    }

    fun getAlerts() = lazyAlerts

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        private const val BUNDLE_KEY = "simple_bundle"
    }
}
