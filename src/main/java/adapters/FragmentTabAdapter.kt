/*
 * Backs a view pager with fragments added at runtime. Each addFragment appends a page and its
 * title at the same index and then notifies the pager. Only the current page is resumed.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The pages of a tabbed screen: fragments with their tab titles, in the order added. */
@Suppress("DEPRECATION")
class FragmentTabAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String?) {
        fragments.add(fragment)
        // A null title is stored as empty, so titles stays index-aligned with fragments.
        titles.add(title.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
