package app.home.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import app.navigation.NavigationFragment
import com.cysatix.live.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The home screen: the tab host under the bottom navigation (City, Nearby, Chats, Me). */
class HomeFragment : NavigationFragment() {

    /** A tab page told when its tab becomes the selected one. */
    interface SelectionListener {
        fun onPageSelected(position: Int?)
    }

    override val layoutId: Int get() = R.layout.fragment_home

    private val bottomNavigation: BottomNavigationView?
        get() = findCachedViewById(R.id.bottomNavigation) as BottomNavigationView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigation?.setOnItemSelectedListener { item ->
            val menu = bottomNavigation?.menu
            val position = (0 until (menu?.size() ?: 0)).firstOrNull { menu?.getItem(it)?.itemId == item.itemId }
            childFragmentManager.fragments.filterIsInstance<SelectionListener>().forEach {
                it.onPageSelected(position)
            }
            true
        }
    }

    fun selectBottomTab(@IdRes id: Int) {
        bottomNavigation?.selectedItemId = id
    }
}
