/*
 * Hosts a three-page ViewPager whose tabs are custom text labels kept in step with the pager
 * through currentTab. A label click or a swipe ends in selectTab, which restyles the labels
 * through updateTabStyle and then moves the pager. The pager's onPageSelected then calls selectTab
 * again, which does nothing once currentTab already matches, so currentTab must change before the
 * pager moves. Page 2 is only reached from PaymentManager's callback, whether started from its
 * label or from a swipe.
 */
package app.greeting

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.coins.RechargeCoinsFragment
import app.navigation.NavigationFragment
import app.payment.PaymentManager
import app.util.runOnRightAsync
import com.google.android.material.tabs.TabLayout
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TownFragment : NavigationFragment() {

    var currentTab = 0

    override val layoutRes: Int get() = R.layout.fragment_city

    /**
     * Built on first use with the child fragment manager, so the page fragments belong to this
     * fragment; the behavior flag lets only the shown page reach the resumed state.
     */
    val pagerAdapter by lazy { TabPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) }
    inner class TabPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

        private val titles = arrayOf("Hot", "I like", "Likes me")

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        private var currentFragment: Fragment? = null

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            if (currentFragment !== obj) {
                currentFragment = obj as Fragment
            }
            super.setPrimaryItem(container, position, obj)
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position. Any
         * position other than 0 or 1 yields LikeMeFragment, which, with getCount of 3, means
         * position 2.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return CityListFragment()
                1 -> return ILikeFragment()
                else -> return LikeMeFragment()
            }
        }

        override fun getCount(): Int {
            return 3
        }

    }

    /**
     * Resets the old tab's label to 18dip with the plain colour and hides its indicator, then
     * enlarges the new one to 36dip with the selected colour and a visible indicator. Because the
     * new tab is styled last, an oldTab equal to newTab stays highlighted, and an index outside
     * 0..2 styles nothing on that side.
     */
    fun updateTabStyle(oldTab:Int,newTab: Int) {
        currentTab = newTab
        val v = requireView()
        if (oldTab == 0) {
            v.findViewById<TextView>(R.id.tvHot).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            v.findViewById<TextView>(R.id.tvHot).setTextColor(resources.getColor(R.color.two))
            v.findViewById<View>(R.id.vHot).visibility = View.GONE
        }
        if (oldTab == 1) {
            v.findViewById<TextView>(R.id.tvIlike).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            v.findViewById<TextView>(R.id.tvIlike).setTextColor(resources.getColor(R.color.two))
            v.findViewById<View>(R.id.vIlike).visibility = View.GONE
        }
        if (oldTab == 2) {
            v.findViewById<TextView>(R.id.tvLikeMe).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            v.findViewById<TextView>(R.id.tvLikeMe).setTextColor(resources.getColor(R.color.two))
            v.findViewById<View>(R.id.vLikeMe).visibility = View.GONE
        }
        if (newTab == 0) {
            v.findViewById<TextView>(R.id.tvHot).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
            v.findViewById<TextView>(R.id.tvHot).setTextColor(resources.getColor(R.color.selected))
            v.findViewById<View>(R.id.vHot).visibility = View.VISIBLE
        }
        if (newTab == 1) {
            v.findViewById<TextView>(R.id.tvIlike).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
            v.findViewById<TextView>(R.id.tvIlike).setTextColor(resources.getColor(R.color.selected))
            v.findViewById<View>(R.id.vIlike).visibility = View.VISIBLE
        }
        if (newTab == 2) {
            v.findViewById<TextView>(R.id.tvLikeMe).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
            v.findViewById<TextView>(R.id.tvLikeMe).setTextColor(resources.getColor(R.color.selected))
            v.findViewById<View>(R.id.vLikeMe).visibility = View.VISIBLE
        }
    }

    /**
     * Example: with currentTab 0, selectTab(2) shrinks Hot, enlarges Likes me and sets currentTab
     * to 2 before the pager moves. The onPageSelected(2) that follows therefore takes the else
     * branch, and selectTab(2) returns at once.
     */
    fun selectTab(tab: Int) {
        if (currentTab != tab) {
            updateTabStyle(currentTab,tab)
            val vp=requireView().findViewById<ViewPager>(R.id.vp)
            vp.setCurrentItem(currentTab, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val v = requireView()

        v.findViewById<TextView>(R.id.tvRecharge).setOnClickListener {
            runOnUi {
                findParentNavigator()?.navigateAwait(RechargeCoinsFragment())
            }
        }

        // The field outlives the view, so it is reset to the first tab each time the view is
        // built.
        currentTab = 0

        v.findViewById<TextView>(R.id.tvHot).setOnClickListener(TabClickListener(0, this))

        v.findViewById<TextView>(R.id.tvIlike).setOnClickListener(TabClickListener(1, this))

        v.findViewById<TextView>(R.id.tvLikeMe)?.apply btn_like@{
            // Clicks go through a conflated actor; the view stays unclickable until a click has been handled
            val channel = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                for (clicked in channel) {
                    val context = (clicked as TextView).context
                    val navigator = findParentNavigator()
                    PaymentManager.call(context, navigator).runOnRightAsync {
                        selectTab(2)
                    }
                    // The label is re-enabled only after runOnRightAsync returns and half a second
                    // has passed, so handled clicks are at least that far apart.
                    delay(500)
                    this@btn_like.isClickable = true
                }
            }
            // The label is both the view made unclickable and the view sent to the actor, which
            // reads its context from it.
            setOnClickListener(ClickDisableListener(this@btn_like, true, channel, this))
        }
        v.findViewById<ViewPager>(R.id.vp).adapter = pagerAdapter
        v.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(v.findViewById<ViewPager>(R.id.vp))
        // With three pages, a limit of 2 keeps every page created whichever page is selected.
        v.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
        v.findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.v("pager_log", "onPageScrolled position:" + position + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels)
            }

            // Swiping onto page 2 bounces back to page 1 at once. Moving to page 2 is left to
            // selectTab(2) in the payment check's callback, which sets currentTab to 2 first.
            override fun onPageSelected(position: Int) {
                when {
                    position == 2 && currentTab != 2 -> {
                        updateTabStyle(currentTab,1)
                        // updateTabStyle has already set currentTab to 1, so the onPageSelected(1)
                        // this triggers reaches selectTab(1) and does nothing.
                        requireView().findViewById<ViewPager>(R.id.vp).setCurrentItem(1, true)
                        GlobalScope.launch(Dispatchers.Main) {
                            val context = activity as Context
                            val navigator = findParentNavigator()
                            PaymentManager.call(context, navigator).runOnRightAsync {
                                selectTab(2)
                            }
                        }
                    }
                    else -> {
                        selectTab(position)
                    }
                }
            }
        }
        )
    }
}
