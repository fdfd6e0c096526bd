package no.sylador.presentation.project_issues.issue_details.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager

class ChipsLayoutManager(context: Context) : FlexboxLayoutManager(context), IFlexibleLayoutManager {
    override fun getOrientation(): Int {
        // Any non-zero result of c() reports vertical; zero reports horizontal.
        return if (c() != 0) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
    }

    /**
     * Flexbox wraps items without fixed spans, so this always reports zero.
     */
    override fun getSpanCount(): Int {
        return 0
    }
}
