/*
 * Builds a chat entry screen with a horizontal strip of avatars, a follower count and a three-page
 * ViewPager whose tab titles are drawn by a CommonNavigator. onViewCreated first starts data
 * loading and attaches the observers. It then sets up three click sources, the avatar items, the
 * RecyclerView itself and llLikeMe, and each one calls PaymentManager.payed2 before moving to
 * LoveMeFragment. Last, it binds the pager and the navigator with ViewPagerHelper so that swipes
 * and title taps stay in step. Selecting the third page turns swiping off through CoroutineUtils,
 * and selecting any other page turns it back on.
 */
package app.chat.entrance

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.R
import app.api.user.UserInfo
import app.friends.FriendsFragment
import app.history.model.UserViewModel
import app.home.ui.HomeFragment
import app.home.ui.PhotoAdapter
import app.likeme.LoveMeViewModel
import app.likeme.LoveMeFragment
import app.navigation.NavigationFragment
import app.payment.PaymentManager
import app.util.CoroutineUtils
import app.util.runOnRightAsync
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_conversation_new.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class NewChatFragment : NavigationFragment(), HomeFragment.SelectionListener {

    override val layoutId = R.layout.fragment_conversation_new
    /**
     * Scoped to the activity, so this fragment shares one UserViewModel instance with every other
     * fragment of the same activity.
     */
    private val chatViewModel by activityViewModels<UserViewModel>()
    /**
     * Lazy, so childFragmentManager is first read in onViewCreated.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    private val pagerAdapter: ChatPagerAdapter by lazy {
        ChatPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    }


    private val friendViewModel by viewModels<LoveMeViewModel>()

    /**
     * The adapter holds this same list, so any change to it must be followed by a notify call
     * before the strip redraws.
     */
    private val avatarItems = mutableListOf<UserInfo>()
    private val avatarAdapter = PhotoAdapter(R.layout.item_avater, avatarItems)

    /**
     * Required by HomeFragment.SelectionListener and does nothing here. Page changes are handled
     * by the ViewPager listener below.
     */
    override fun onPageSelected(position: Int?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyc.adapter = avatarAdapter
        //与此RecyclerView关联的版面管理器。
        recyc.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        // Loading starts before observing, and the observer then receives the latest value once
        // the view lifecycle is active.
        friendViewModel.refresh()
        friendViewModel.itemsLiveData.observe(viewLifecycleOwner, Observer {
            // Each emission is the whole list, so it replaces avatarItems.
            avatarItems.clear()
            avatarItems.addAll(it)
            avatarAdapter.notifyDataSetChanged()
        })
        // Runs only while the fragment is attached; when activity is null no refresh is requested.
        activity?.let { chatViewModel.refresh(it) }
        chatViewModel.followerCount.observe(viewLifecycleOwner, Observer {
            tvNum.text = it.toString()
        })

        avatarAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Conflated actor: clicks are handled one at a time while the view stays disabled
                val createActorLambda = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    for (event in channel) {
                        // The navigation block goes to runOnRightAsync on the payed2 result. It
                        // waits 100 ms, then asks the parent navigator, if there is one, to show
                        // LoveMeFragment.
                        PaymentManager.payed2(event.context, findParentNavigator()).runOnRightAsync {
                            delay(100)
                            findParentNavigator()?.navigateTo(
                                LoveMeFragment()
                            )
                        }
                        // The clicked item view stays unclickable for 500 ms after handling, so
                        // taps in that window are ignored.
                        delay(500)
                        view.isClickable = true
                    }
                }
                view.run {
                    // Disabling comes before offer so that repeated taps on the same item cannot
                    // queue more work while this one runs.
                    view.isClickable = false
                    createActorLambda.offer(view)
                }
            }
        })
        // Same flow as the item click, applied to a click on the RecyclerView itself; recyc is
        // skipped if null.
        recyc?.apply {
            val createActorLambda = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (event in channel) {
                    PaymentManager.payed2(event.context, findParentNavigator()).runOnRightAsync {
                        delay(100)
                        findParentNavigator()?.navigateTo(
                            LoveMeFragment()
                        )
                    }
                    delay(500)
                    // this@apply is recyc, so the list is re-enabled and not the event view.
                    this@apply.isClickable = true
                }
            }

            setOnClickListener {
                isClickable = false
                createActorLambda.offer(this)
            }
        }

        // A third entry point, llLikeMe, that uses the same disable, pay check, navigate and
        // re-enable sequence.
        llLikeMe?.apply {
            val createActorLambda = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (event in channel) {
                    PaymentManager.payed2(event.context, findParentNavigator()).runOnRightAsync {
                        delay(100)
                        findParentNavigator()?.navigateTo(
                            LoveMeFragment()
                        )
                    }
                    delay(500)
                    this@apply.isClickable = true
                }
            }
            setOnClickListener {
                isClickable = false
                createActorLambda.offer(this)
            }
        }

        // The order must match getItem positions 0, 1 and 2, and the size sets how many titles the
        // navigator shows.
        val tabTitles = arrayListOf("Chat", "Friends", "Customer service")

        vp.adapter = pagerAdapter
        // With exactly three pages and a limit of 3, every page stays created once it is built.
        vp.offscreenPageLimit = 3
        this.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 2 is NoticeEntryFragment, the customer service page, which is the only
                // page that turns swiping off.
                if (position == 2) {
                    CoroutineUtils.setSwipeEnabled(false)
                } else CoroutineUtils.setSwipeEnabled(true)
            }
        })
        //2.创建 commonNavigator 并设置好 adapter
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            // Returns 3 here, which must equal ChatPagerAdapter.getCount or titles and pages fall
            // out of step.
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = SimplePagerTitleView(context)
                //对应点击时ItemView的正常颜色
                colorTransitionPagerTitleView.normalColor = Color.GRAY
                //对应点击时ItemView的选中颜色
                colorTransitionPagerTitleView.selectedColor = Color.BLACK
                colorTransitionPagerTitleView.text = tabTitles[index] //对应的点击时的ItemView的选中的字符
                colorTransitionPagerTitleView.setOnClickListener(object :
                    View.OnClickListener { //给每个ItemView添加点击的监听事件
                    override fun onClick(v: View?) {
                        // Tapping title index 1, for example, sets the pager to the friends page.
                        vp.currentItem = index
                    }
                })
                return colorTransitionPagerTitleView
            }

            // Null means no indicator line is drawn, so the selected tab shows only by its BLACK
            // versus GRAY color.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        tab.setNavigator(commonNavigator)
        // Called after setNavigator so that pager scroll and selection events drive the title
        // colors.
        ViewPagerHelper.bind(tab, vp)
    }


    /**
     * Inner so that getString can use the enclosing fragment's resources.
     */
    inner class ChatPagerAdapter(fm: FragmentManager, behavior: Int) :
            FragmentPagerAdapter(fm, behavior) {
        private val pageTitles = arrayOf(
            R.string.Chat,
            R.string.friends,
            R.string.customerservice,
        )

        override fun getPageTitle(position: Int): CharSequence? {
            // Only positions 0 to 2 are valid; any larger index throws
            // ArrayIndexOutOfBoundsException.
            return getString(pageTitles[position])
        }

        var currentFragment: Fragment? = null
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // The identity check reassigns currentFragment only when the primary page actually
            // changes, and the super call still runs every time.
            if (currentFragment !== `object`) {
                currentFragment = `object` as Fragment
            }
            super.setPrimaryItem(container, position, `object`)
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
         * Position 2, or any value other than 0 or 1, yields NoticeEntryFragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {

                0 ->
                    ChatListFragment()
                1
                -> FriendsFragment()

                else -> NoticeEntryFragment()
            }
        }


        override fun getCount(): Int {
            // Fixed at 3 and must stay equal to the sizes of tabTitles and pageTitles.
            return 3
        }

    }
}
