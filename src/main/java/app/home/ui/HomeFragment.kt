package app.home.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.chat.entrance.NewChatFragment
import app.navigation.NavigationFragment
import com.cysatix.live.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The home screen: the tab host under the bottom navigation (City, Nearby, Chats, Me). */
class HomeFragment : NavigationFragment() {

    /** A tab page told when its tab becomes the selected one (null: the page is now shown). */
    interface SelectionListener {
        fun onPageSelected(position: Int?)
    }

    override val layoutId: Int get() = R.layout.fragment_home

    private val bottomNavigation: BottomNavigationView?
        get() = findCachedViewById(R.id.bottomNavigation) as BottomNavigationView?

    /** The page of a bottom tab, or null for a tab that has none. */
    private fun createPage(@IdRes id: Int): Fragment? = when (id) {
        R.id.itemCity -> app.greeting.TownFragment()
        R.id.itemNearby -> app.nearby.NearbyFragment()
        R.id.itemConversation -> NewChatFragment()
        R.id.itemMe -> app.history.model.NewMeFragment()
        else -> null
    }

    /** Shows the page of the tab (made on its first selection), hides the others, and tells it. */
    private fun showPage(@IdRes id: Int) {
        val tag = "tab:$id"
        val page = childFragmentManager.findFragmentByTag(tag) ?: createPage(id)
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.filter { it != page && it.tag?.startsWith("tab:") == true }
            .forEach { transaction.hide(it) }
        if (page != null) {
            if (page.isAdded) transaction.show(page) else transaction.add(R.id.content, page, tag)
        }
        transaction.commitNowAllowingStateLoss()
        (page as? SelectionListener)?.onPageSelected(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigation?.setOnItemSelectedListener { item ->
            showPage(item.itemId)
            true
        }
    }

    /** After the bottom navigation restored its selection (coming back from a screen): its page shows. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        bottomNavigation?.selectedItemId?.let { showPage(it) }
    }

    fun selectBottomTab(@IdRes id: Int) {
        bottomNavigation?.selectedItemId = id
    }
}
