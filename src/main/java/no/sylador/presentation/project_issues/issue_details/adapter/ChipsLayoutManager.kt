/*
 * Lets a Flexbox layout, which wraps chips into rows, serve as the layout manager FlexibleAdapter
 * expects.
 */
package no.sylador.presentation.project_issues.issue_details.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager

class ChipsLayoutManager(context: Context) : FlexboxLayoutManager(context), IFlexibleLayoutManager {
    override fun getOrientation(): Int {
        // Wrapping lines stack vertically; a single unwrapped line runs horizontally.
        return if (flexWrap != 0) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
    }

    /**
     * Flexbox rows hold a varying number of chips, so no fixed span count is reported.
     */
    override fun getSpanCount(): Int {
        return 0
    }
}
