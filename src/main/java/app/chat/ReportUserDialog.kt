/*
 * Dialog for reporting the user in a chat passed as serialized protobuf arguments. It fills a flow
 * layout with fixed reason chips and wires close and submit buttons. Submitting reads the last
 * selected chip and the typed text, sends them with the chat id through ProfileApi, then closes
 * the dialog.
 */
package app.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.api.user.ProfileApi
import app.navigation.BaseDialogFragment
import app.ui.gallery.LoadingDialog
import app.util.CoroutineUtils
import app.util.dp
import com.google.android.material.textfield.TextInputEditText
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import pb.Conversation

class ReportUserDialog : BaseDialogFragment() {
    override val themeRes: Int = R.style.AppDialog
    override val layout: Int = R.layout.dialog_report_user

    /**
     * Lookups are cached by id, including a null result, which reads as a miss and is looked up
     * again.
     */
    private val viewCache = HashMap<Int, View?>()

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Clearing here keeps cached views from an earlier layout from being returned after the
     * content is rebuilt.
     */
    override fun initContent() {
        viewCache.clear()
    }

    /**
     * Parsed once on first access; throws if the "chat" byte array argument is absent.
     */
    val chatArg by lazy {
        Conversation.Chat.parseFrom(
            requireArguments().getByteArray("chat")!!
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(false)

        view.findViewById<TextView>(app.resources.ResourceIds.userName)
            .text = chatArg.user.nickname

        val context = view.context
        val flowReason = view.findViewById<FlowLayout>(app.resources.ResourceIds.flowReason)
        // Emptied first so re-creating the view does not duplicate the chips.
        flowReason.removeAllViews()
        listOf(
            "Cheat",
            "Abuse",
            "Vulgarity",
            "Pornography",
            "Giving personal contact",
            "Gambling",
            "Meet the person in real",
            "Others"
        ).forEach {
            val chip = TextView(context)
            chip.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                27.dp()
            )
            chip.gravity = Gravity.CENTER
            chip.text = it
            chip.setTextSize(14f)
            chip.setTextColor(ContextCompat.getColor(context, R.color.report_user_reason_flow_text_color))
            chip.setBackgroundResource(R.drawable.chip_report_user_reason)
            chip.setOnClickListener(ReasonClickListener(it, this, context))
            flowReason.addView(chip)
        }
        // Runs the first chip's click listener as if tapped; nothing happens when there are no
        // chips.
        flowReason.getChildAt(0)?.performClick()

        view.findViewById<ImageView>(
            app.resources.ResourceIds.close
        )
            .setOnClickListener {
                parentCallbacks?.popBackStack()
            }

        view.findViewById<TextView>(app.resources.ResourceIds.submit).setOnClickListener(SubmitClickListener())
    }

    inner class SubmitClickListener() : View.OnClickListener {
        override fun onClick(v: View?) {
            val reason =
                requireView().findViewById<TextInputEditText>(app.resources.ResourceIds.editReason).text?.trim()
                    .toString()
                    .replace("\n", "")
            // the last selected reason chip wins
            val reason2 =
                requireView().findViewById<FlowLayout>(app.resources.ResourceIds.flowReason)
                    .children
                    .filterIsInstance<TextView>().filter { it.isSelected }
                    .lastOrNull()?.text
                    ?.toString()
                    ?: ""
            val callbacks = parentCallbacks
            // Without parent callbacks there is no host for the loading dialog or back navigation,
            // so the tap does nothing.
            if (callbacks != null) {
                val startTime = System.currentTimeMillis()
                LoadingDialog.helper.showLoading(callbacks)
                runOnUi {
                    CoroutineUtils.apiCall {
                        ProfileApi.getInstance()
                            .reportUser(it, chatArg.chatId, reason2, reason)
                    }
                    // keep the loading dialog visible for at least 800 ms
                    val interval = 800 - (System.currentTimeMillis() - startTime)
                    if (interval > 0) {
                        CoroutineUtils.delay(interval)
                    }
                    // Hiding, the toast and popping run after the API call regardless of its
                    // result, since its return value is not checked.
                    LoadingDialog.helper.hideLoading(callbacks)
                    CoroutineUtils.toast("Reported!")
                    callbacks.popBackStack()
                }
            }
        }
    }
}
