/*
 * Builds a profile screen by binding the activity-scoped UserViewModel's live data to the avatar,
 * name, weight, height, coin count, interest chips and VIP badge, and by wiring the rows to
 * navigation actions. Data flows one way, from the observed values into the views. Two navigation
 * results flow back by calling refresh on the same view model: the edit button's and the photo
 * row's. Most rows share one click pattern: the listener disables the view and hands the click to
 * a conflated actor on the main dispatcher, which runs the action, waits 500 ms and re-enables the
 * view.
 */
package app.history.model

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.cysatix.live.R
import com.cysatix.live.init.me.RechargeHistoryFragment
import com.cysatix.live.init.view.CircleImageView
import com.nex3z.flowlayout.FlowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.account.BindPhoneFragment
import app.account.SettingsFragment
import app.coins.RechargeCoinsFragment
import app.editprofile.EditPictureFragment
import app.login.LoginManager
import app.navigation.NavigationActivity
import app.navigation.NavigationFragment
import app.resources.ResourceIds
import app.util.dpToPix
import app.vip.charge.ChargeVipFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class NewMeFragment: NavigationFragment(){
    override val layoutRes: Int
        get() = R.layout.fragment_me_new

    /**
     * activityViewModels scopes the instance to the host activity, so other fragments of that
     * activity see the same profile state.
     */
    private val viewModel: UserViewModel by activityViewModels()

    /** The shared profile state, as the refresh job reaches it. */
    internal val newMeViewModel: UserViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On pull-to-refresh, the spinner is closed only after refreshAsync returns and a further
        // 500 ms pass.
        requireView().findViewById<SmartRefreshLayout>(ResourceIds.smartRefresh).setOnRefreshListener {
            runOnUi {
                viewModel.refreshAsync(this)
                delay(500)
                // The fragment's view is read again with a safe call because the view may be gone
                // by the time the delay ends.
                this@NewMeFragment.view?.findViewById<SmartRefreshLayout>(ResourceIds.smartRefresh)?.finishRefresh()
            }
        }
        // Every emission re-binds all profile views and installs a fresh edit listener with its
        // own actor.
        viewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            requireView().findViewById<ImageView>(ResourceIds.edit)?.run {
                // Clicks go through a conflated actor; the view stays disabled until the action and a 500 ms pause are over.
                val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    // The loop takes one click at a time, and a conflated channel keeps at most
                    // one pending click, so a burst of taps runs the action at most twice.
                    for (ignored in channel) {
                        // Without a parent navigator this passes null, and onPhoneVerified then
                        // does nothing.
                        onPhoneVerified(findParentNavigator()?.run {
                            val fragment = EditProfileFragment()
                            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                                putParcelable("userInfo", userInfo)
                            }
                            navigateForResult(fragment)
                        })
                        delay(500)
                        isClickable = true
                    }
                }
                setOnClickListener {
                    isClickable = false
                    clicks.offer(this)
                }
            }
            // The chips below are built with this context.
            val context = requireView().findViewById<ImageView>(ResourceIds.edit).context
            requireView().findViewById<CircleImageView>(ResourceIds.image).run {
                Glide.with(this)
                    .load(userInfo.avatarUrl)
                    .placeholder(R.drawable.default_header)
                    .circleCrop()
                    .into(this)
            }
            requireView().findViewById<TextView>(ResourceIds.userName).run {
                text = userInfo.nickname
            }
            requireView().findViewById<TextView>(ResourceIds.userWeight).run {
                // Strips the unit from the weight, so "72kg" shows as "72"; a null or empty weight
                // shows "-".
                text = userInfo.weight.takeIf { it.isNullOrEmpty().not() }
                    ?.run { replace("kg","") }
                    ?: "-"
            }
            requireView().findViewById<TextView>(ResourceIds.userHeight).run {
                text = userInfo.height.takeIf { it.isNullOrEmpty().not() }
                    ?: "-"
            }
            requireView().findViewById<TextView>(ResourceIds.coins).run {
                text = LoginManager.getInstance(context).run {
                    "${getPropsCode()} coins"
                }
            }
            // Each load shows the profile's interests anew.
            val interestChipFlow = requireView().findViewById<FlowLayout>(R.id.interestChipFlow)
            // Clearing first keeps repeated emissions from stacking duplicate chips.
            interestChipFlow.removeAllViews()
            userInfo.interestList.forEach { interests ->
                val chip = TextView(context)
                chip.text = interests
                chip.setBackgroundResource(R.drawable.chip_location_bg)
                chip.setPadding(10f.dpToPix(), 0, 10f.dpToPix(), 0)
                chip.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.accentPinkColor))
                chip.gravity= Gravity.CENTER
                chip.minWidth = 50f.dpToPix()
                chip.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor))
                // The size is 12 sp converted to whole pixels with the system's scaledDensity, not
                // the context's, rounded to nearest. For example, a scaledDensity of 3.0 gives
                // 36.5, which truncates to 36 px.
                chip.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (12 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
                )
                interestChipFlow.addView(chip)
            }
        }
        // While the emitted value is true, the phone row takes no clicks.
        viewModel.loaded.observe(viewLifecycleOwner) { loading->
            requireView().findViewById<RelativeLayout>(ResourceIds.editPhone)?.isClickable=!loading
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.editPhone)?.run {
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (ignored in channel) {
                    // The result of the phone binding screen is not used here.
                    findParentNavigator()?.navigateForResult(BindPhoneFragment())
                    delay(500)
                    isClickable = true
                }
            }
            setOnClickListener {
                isClickable = false
                clicks.offer(this)
            }
        }
        // The coins and VIP rows are not debounced, so each tap launches its own navigation
        // through runOnUi.
        requireView().findViewById<RelativeLayout>(ResourceIds.rlCoins).run {
            setOnClickListener {
                runOnUi {
                    findParentNavigator()?.navigateForResult(RechargeCoinsFragment())
                }
            }
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.activeVip).run {
            setOnClickListener {
                runOnUi {
                    findParentNavigator()?.navigateForResult(ChargeVipFragment())
                }
            }
        }
        // Settings uses plain navigate, so no result is awaited.
        requireView().findViewById<TextView>(ResourceIds.setting).run {
            setOnClickListener {
                findParentNavigator()?.navigate(SettingsFragment())
            }
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.editPhoto)?.run {
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (ignored in channel) {
                    // Only a result of exactly true reloads the profile; false, null or a missing
                    // navigator skips the reload.
                    findParentNavigator()?.navigateForResult(EditPictureFragment())?.takeIf { it }?.run {
                        viewModel.refresh(context)
                    }
                    delay(500)
                    isClickable = true
                }
            }
            setOnClickListener {
                isClickable = false
                clicks.offer(this)
            }
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.customService)?.run {
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (ignored in channel) {
                    (activity as? NavigationActivity).awaitBack()
                    delay(500)
                    isClickable = true
                }
            }
            setOnClickListener {
                isClickable = false
                clicks.offer(this)
            }
        }
        requireView().findViewById<RelativeLayout>(ResourceIds.payHistory)?.run {
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (ignored in channel) {
                    findParentNavigator()?.navigate(RechargeHistoryFragment())
                    delay(500)
                    isClickable = true
                }
            }
            setOnClickListener {
                isClickable = false
                clicks.offer(this)
            }
        }
        // The emitted Boolean only toggles the VIP badge. INVISIBLE keeps its layout space, so the
        // rows around it do not shift.
        viewModel.distinctLoading.observe(viewLifecycleOwner){ vip ->
            requireView().findViewById<TextView>(ResourceIds.vip).run {
                visibility = if (vip) View.VISIBLE else View.INVISIBLE
            }
        }
        requireView().findViewById<TextView>(ResourceIds.vipDuration).run {
            context.run {
                // The duration is read once when the view is created, not observed. It is empty
                // when props are disabled or vipRemainInfo is absent.
                val duration: String =
                    LoginManager.getInstance(this).takeIf { it.isPropsEnabled() }?.props?.vipRemainInfo?:""
                requireView().findViewById<TextView>(ResourceIds.vipDuration).run {
                    text = duration
                    // An empty duration hides the label while keeping its space.
                    visibility = if (duration.isEmpty()) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * This is the callback for the edit screen's result. Only an explicit true triggers a refresh
     * on the UI coroutine path; false or null leaves the shown profile as it is.
     */
    private fun onPhoneVerified(result: Boolean?) {
        if (result == true) {
            runOnUi {
                viewModel.refresh(context)
            }
        }
    }

}
