/*
 * Pages through a fixed list of fragments in order; the page count is the list size and each
 * position indexes straight into that list.
 */
package no.sylador.presentation.change_request.summary.items

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SummaryPagerAdapter(
        private val fragments: List<Fragment>,
        fm: FragmentManager
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
