/*
 * Displays a vertical list of summary rows in a RecyclerView backed by a FlexibleAdapter, and
 * shows or hides a progress loader. inject builds a Dagger component from the app component and
 * injects this fragment. onViewCreated creates the adapter and wires up the list, and
 * showSummaries pushes items into it. A list that arrives before the adapter exists is held in
 * pendingSummaries and replayed at the end of onViewCreated.
 */
package no.sylador.presentation.change_request.summary

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.change_request.summary.items.SummaryItem

class ChangeRequestsSummaryFragment :
        MvpFragment<ChangeRequestsSummaryView, ChangeRequestsSummaryBundle, ChangeRequestsSummaryPresenter>(),
        ChangeRequestsSummaryView {

    override fun getLayoutResId(): Int = R.layout.fragment_change_request_delay

    /**
     * Hides the loader once data arrives. Data that arrives before onViewCreated is kept until the
     * adapter exists.
     */
    override fun showSummaries(list: List<SummaryItem>) {
        // The isInitialized check stops a list that arrives before onViewCreated from touching the
        // lateinit adapter. Only the latest such list is kept, because each early call overwrites
        // pendingSummaries.
        if (!::adapter.isInitialized) { pendingSummaries = list; return }
        adapter.updateDataSet(list)
        setLoading(false)
    }

    lateinit var adapter: FlexibleAdapter<IFlexible<*>>
    private var pendingSummaries: List<SummaryItem>? = null

    fun setLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.loader).visibleOrGone(isLoading)
    }

    override fun inject() {
        DaggerSummaryFragmentComponent.builder()
                .setAppComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts with no items, and headers are set to show from the start so section
        // headings appear as soon as rows arrive.
        this.adapter = FlexibleAdapter<IFlexible<*>>(null)
                .also {
                    it.setDisplayHeadersAtStartUp(true)
                }

        requireView().findViewById<RecyclerView>(R.id.summary_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.summary_recycler_view)
                .layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.summary_recycler_view)
                .adapter = adapter
        // Replays a buffered list now that the adapter is attached, and this call also hides the
        // loader.
        pendingSummaries?.let { showSummaries(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
