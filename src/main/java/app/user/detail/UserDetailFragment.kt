/*
 * Shows one user's profile screen with header fields, a swipeable photo pager, interest and
 * impression chips and a gift grid, plus like, call, chat, gift, add-friend and back buttons. The
 * UserInfo that newInstance stores in the arguments seeds the view model in onCreate and the first
 * bind. onActivityCreated then wires each button to a conflated actor on the main dispatcher,
 * registers the LiveData observers and calls refresh, so loaded data reaches the views only
 * through those observers. Photo lists fill PhotoPagerAdapter, which builds one PhotoFragment per
 * photo, and each page change preloads the following photo.
 */
package app.user.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide as G
import app.analytics.Analytics
import app.api.user.AlbumPhoto
import app.api.user.UserInfo
import app.api.user.UserInfoRich
import app.greeting.TownViewModel
import app.im.chat.CallNotifier
import app.im.chat.IMViewModel
import app.im.sdk.common.base.ScopedFragment
import app.payment.ChargeStyle
import app.payment.account
import app.payment.PermissionCheckCoroutine
import app.navigation.NavigationFragment
import app.util.Utils
import app.util.dp
import com.bumptech.glide.Priority
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import com.cysatix.live.init.gifts.SendPresentRecordStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class UserDetailFragment : NavigationFragment() {

    /**
     * Backs the pager with a mutable list that the userTags observer replaces in place before
     * calling notifyDataSetChanged.
     */
    class PhotoPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val photos: MutableList<AlbumPhoto> = mutableListOf()

        override fun getItemCount(): Int {
            return photos.size
        }

        /**
         * Mixes the photo's hash with its position, so the same photo moved to another index gets
         * a new id and a fresh page. For example, hash 2 at position 1 gives 31 * 2 + 1 = 63.
         */
        override fun getItemId(position: Int): Long {
            return 31L * photos[position].hashCode() + position
        }

        /**
         * Must agree with getItemId so FragmentStateAdapter can tell which kept fragments still
         * match an item after a data change. It scans every current index, so the cost grows with
         * the list size.
         */
        override fun containsItem(itemId: Long): Boolean {
            return photos.indices.any { getItemId(it) == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one PhotoFragment reads lazily from its arguments.
                    putParcelable("photoInfo", photos[position])
                }
            }
        }
    }

    class PhotoFragment : ScopedFragment() {
        override val layoutRes: Int
            get() = R.layout.image

        private val photoInfo: AlbumPhoto by lazy {
            // Throws if the fragment was built without the "photoInfo" argument, so pages should
            // only come from createFragment.
            requireArguments().getParcelable<AlbumPhoto>("photoInfo")!!
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val imgPhoto = requireView().findViewById<ImageView>(R.id.image)
            // the small picture is shown as thumbnail until the big one is loaded
            G.with(imgPhoto).load(photoInfo.url).apply {
                // Inside apply, this is the request for the small url. It is never loaded on its
                // own, only passed as the thumbnail of the originUrl request.
                G.with(imgPhoto).load(photoInfo.originUrl).thumbnail(this).into(imgPhoto)
            }
        }
    }

    /**
     * The detail view model is scoped to this fragment. The other three are shared with the
     * hosting activity and outlive this screen.
     */
    internal val detailViewModel: UserDetailViewModel by viewModels()
    internal val callViewModel: CallNotifier by activityViewModels()
    internal val callStateViewModel: TownViewModel by activityViewModels()
    internal val imViewModel: IMViewModel by activityViewModels()

    override val layoutRes: Int = R.layout.fragment_user_detail_new

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading userInfo here forces the lazy argument lookup, so "key_uinfo" must already be in
        // the arguments before onCreate. newInstance guarantees this.
        detailViewModel.userInfo = this.userInfo
        detailViewModel.isLike.value = this.userInfo.isLike
    }

    internal val userInfo: UserInfo by lazy {
        requireArguments().getParcelable<UserInfo>("key_uinfo")!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val like = requireView().findViewById<TextView>(R.id.like)
        like.isSelected = !userInfo.isLike
        // a conflated actor drops further clicks while one is still being handled
        val likeClicks = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
            likeClicks(like, false, this@UserDetailFragment, like)
        }
        like.setOnClickListener { likeClicks.offer(like) }
        requireView().findViewById<TextView?>(R.id.call)?.let { call ->
            val callClicks = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                callClicks(call, false, this@UserDetailFragment)
            }
            call.setOnClickListener { callClicks.offer(call) }
        }
        // Because onCreate already set isLike, this observer fires once when attached. A liked
        // profile therefore plays the Tada animation on opening, and every later change back to
        // true plays it again.
        detailViewModel.isLike.observe(viewLifecycleOwner) {
            if (it) {
                YoYo.with(Techniques.Tada)
                    .duration(300)
                    .playOn(like)
            }
            like.isSelected = it
        }
        val pageAdapter = PhotoPagerAdapter(this)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.pager)
        viewPager.adapter = pageAdapter
        // Keeps up to four pages on each side of the current one alive, so nearby PhotoFragments
        // do not reload while swiping.
        viewPager.offscreenPageLimit = 4
        requireView().findViewById<ViewPager2>(R.id.pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val uid = userInfo.userId
                    // position is zero-based, matching the index into pageAdapter.photos.
                    Analytics.track("view_user_photo", ItemIndexParams(uid, position))
                    // preload the next photo, with its small version as thumbnail
                    val photo = pageAdapter.photos.getOrNull(position + 1)
                    // The full-size url is preferred and the small one is the fallback. On the
                    // last page, for example position 2 of three photos, getOrNull(3) is null, the
                    // url is null and nothing is preloaded.
                    val url = photo?.originUrl ?: photo?.url
                    if (url != null) {
                        val thumb =
                            G.with(Utils.getApp().applicationContext)
                                .load(photo?.url)
                                .priority(Priority.IMMEDIATE)
                        // Loads with the application context, so the preload is not cancelled when
                        // this fragment's view goes away.
                        G.with(Utils.getApp().applicationContext)
                            .load(url)
                            .thumbnail(thumb)
                            .preload()
                    }
                }
            })
        requireView().findViewById<ImageView?>(R.id.back)?.let { back ->
            val backClicks = GlobalScope.actor<ImageView>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                // Each delivered click asks the parent navigator to go up. If no parent navigator
                // is found, the click does nothing.
                for (clicked in channel) {
                    findParentNavigator()
                        ?.navigateUp()
                }
            }
            back.setOnClickListener { backClicks.offer(back) }
        }
        // The first bind uses only the passed-in UserInfo. The null lists hide the interest and
        // impression sections until data arrives.
        bindUserInfo(userInfo)
        bindInterests(null)
        bindImpressions(null)

        detailViewModel.userDetail.observe(viewLifecycleOwner, UserInfoObserver(this))
        // Each emission replaces the whole photo list, and null is treated as empty. Every photo's
        // small url is then preloaded at immediate priority so pages appear quickly.
        detailViewModel.userTags.observe(viewLifecycleOwner) {
            val list = it ?: listOf()
            pageAdapter.photos.clear()
            pageAdapter.photos.addAll(list)
            pageAdapter.notifyDataSetChanged()
            list.forEach { photoInfo ->
                G.with(Utils.getApp().applicationContext)
                    .load(photoInfo.url)
                    .priority(Priority.IMMEDIATE)
                    .preload()
            }
        }
        detailViewModel.userBadges.observe(viewLifecycleOwner, PhotosObserver(this))
        detailViewModel.detailResult.observe(viewLifecycleOwner, UserDetailFailureObserver())
        detailViewModel.userMedals.observe(viewLifecycleOwner) { medals ->
            val gifts = medals ?: emptyList()
            val gl =
                requireView().findViewById<FlowLayout>(R.id.giftStaticListFlow)
            // The grid is cleared first so repeated emissions rebuild it instead of appending
            // duplicates.
            gl.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.giftsTitle).let {
                if (gifts.isEmpty()) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                }
            }
            if (gifts.isEmpty()) {
                gl.visibility = View.GONE
            } else {
                gl.visibility = View.VISIBLE
                // map is used only for its side effect. Each medal adds one item view to the grid,
                // and the returned list is discarded.
                gifts.map { bean ->
                    gl.apply {
                        val item = SendPresentRecordStatic(context, null)

                        val giftId = bean.giftId

                        val imgGift =
                            item.findCachedView(R.id.gift) as ImageView

                        // Builds a resource name by replacing each "F" in the id, for example
                        // "F12" becomes "gift_12". A zero id is skipped, leaving the item's
                        // default image.
                        val resId = Utils.getResId(giftId.replace("F", "gift_"))

                        if (resId != 0) {
                            imgGift.setImageResource(resId)
                        }

                        val num = bean.num
                        val tvGiftCount = item.findCachedView(R.id.count) as TextView
                        tvGiftCount.text = num.toString()
                        addView(item, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }
            }

        }

        requireView().findViewById<TextView?>(R.id.chat)?.let { chat ->
            val chatClicks = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                startChatCoroutine(channel.iterator(), this@UserDetailFragment, false, chat)
            }
            chat.setOnClickListener { chatClicks.offer(chat) }
        }
        requireView().findViewById<LinearLayout?>(R.id.imgGift)?.let { imgGift ->
            val giftClicks = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                sendGiftCoroutine(channel.iterator(), this@UserDetailFragment, false, imgGift)
            }
            imgGift.setOnClickListener { giftClicks.offer(imgGift) }
        }
        requireView().findViewById<TextView?>(R.id.addMe)?.let { addMe ->
            val addMeClicks = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                addFriendClicks(addMe, false, this@UserDetailFragment)
            }
            addMe.setOnClickListener { addMeClicks.offer(addMe) }
        }

        // The scroll listener is empty, so scrolling triggers no behaviour here.
        requireView().findViewById<NestedScrollView>(R.id.scroller).setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
        }
        // Runs last, after every observer is registered, so the loaded detail, photo, badge and
        // medal data all reach their views.
        refresh()
    }

    /**
     * Starts a coroutine that waits for refreshUserDetail to return and only then runs the
     * optional callback with the same coroutine scope.
     */
    fun refresh(onLoaded: (suspend CoroutineScope.() -> Unit)? = null) {
        launch {
            detailViewModel.refreshUserDetail(null)
            onLoaded?.invoke(this)
        }
    }

    /**
     * Resolves against the fragment's root view and throws if the view has not been created yet.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    fun bindUserInfo(info: UserInfo) {

        requireView().findViewById<TextView>(R.id.chat).let {
            // The chat button is only ever made visible here, never hidden, so a non-friend keeps
            // the layout's default visibility.
            if (info.isFriend) {
                it.visibility = View.VISIBLE
            }
            it.isSelected = true
        }
        requireView().findViewById<TextView>(R.id.like).let {
            it.isSelected = info.isLike
        }
        requireView().findViewById<TextView>(R.id.userName).text = info.nickname
        requireView().findViewById<TextView>(R.id.userId).text = "ID " + info.userId
        requireView().findViewById<TextView>(R.id.age).let {
            // An age of zero or below hides the field.
            if (info.age > 0) {
                it.text = "${info.age}"
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        requireView().findViewById<TextView>(R.id.height).let {
            if (info.height.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.text = "${info.height}"
                it.visibility = View.VISIBLE
            }
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
        // when the user goes offline.
        requireView().findViewById<TextView>(R.id.onlineState).visibility = if (!info.online) View.INVISIBLE else View.VISIBLE
    }

    fun bindImpressions(list: List<String>?) {
        requireView().findViewById<FlowLayout>(R.id.impressionsChipFlow).removeAllViews()
        // A null list stays null through the safe call, so the sections are hidden. At most five
        // chips are shown: seven strings give the first five.
        list?.take(5).let {
            if (it.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.impressionsChipsTitle).visibility =
                    View.GONE
                requireView().findViewById<FlowLayout>(R.id.impressionsChipFlow).visibility =
                    View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.impressionsChipsTitle).visibility =
                    View.VISIBLE
                requireView().findViewById<FlowLayout>(R.id.impressionsChipFlow).visibility =
                    View.VISIBLE
                addChips(it, requireView().findViewById(R.id.impressionsChipFlow))
            }
        }

    }

    fun bindInterests(list: List<String>?) {
        requireView().findViewById<FlowLayout>(R.id.interestChipFlow).removeAllViews()
        // Uses the same rules as bindImpressions: the section is hidden for null or empty input
        // and shows at most five chips.
        list?.take(5).let {
            if (it.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.interestChipsTitle).visibility =
                    View.GONE
                requireView().findViewById<FlowLayout>(R.id.interestChipFlow).visibility =
                    View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.interestChipsTitle).visibility =
                    View.VISIBLE
                requireView().findViewById<FlowLayout>(R.id.interestChipFlow).visibility =
                    View.VISIBLE
                addChips(it, requireView().findViewById(R.id.interestChipFlow))
            }
        }

    }


    /**
     * Appends chips without clearing the flow, so callers must call removeAllViews first, as both
     * bind methods do. Each chip is white 14sp text with 13dp horizontal padding and a fixed 27dp
     * height.
     */
    fun addChips(
        strings: List<String>,
        chipFlow: FlowLayout
    ) {

        val textColor =Color.parseColor("#FFFFFFFF")

        strings.forEach {
            val chip = TextView(requireContext())
            chip.apply {
                text = it
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(textColor)
                setPadding(dp(13f), 0, dp(13f), 0)
                gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
                setBackgroundResource(R.drawable.tag_selected)
            }
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(27f))

            chipFlow.addView(chip, lp)

        }
    }

    /**
     * Records the click under the rich info's user id and builds the permission check with this
     * screen's userInfo id and the CONTACT charge style. The block passed to account loads the
     * contact, and a non-null result is handed to contactPressed.
     */
    suspend fun onContactPressed(context: Context, info: UserInfoRich) {
        val uid = info.userId
        Analytics.track("contact_click", ReportUserParams(uid))
        val act = "view_contact"
        val permState = PermissionCheckCoroutine(
            timeout = userInfo.userId,
            orderId = act,
            context = context,
            hostListener = findParentNavigator(),
            originStyle = app.payment.ChargeStyle.CONTACT
        )
        permState.account {
            detailViewModel.loadContact()?.let { contactPressed(this, it, context) }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(userInfo: UserInfo): UserDetailFragment {
            val fragment = UserDetailFragment()
            val args = fragment.arguments ?: Bundle()
            args.putParcelable("key_uinfo", userInfo)
            fragment.arguments = args
            return fragment
        }
    }

}
