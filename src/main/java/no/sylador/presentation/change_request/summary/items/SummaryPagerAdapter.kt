package no.sylador.presentation.change_request.summary.items

import androidx.fragment.app.Fragment
import androidx.fragment.app.i_2
import androidx.fragment.app.o

/**
 * The page count is fixed at construction. Each position indexes the list directly.
 */
class SummaryPagerAdapter(
        private val fragments: List<Fragment>,
        fm: i_2
) : o(fm) {
    override fun l(): Int = fragments.size

    override fun B(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments[position]
    }

}
