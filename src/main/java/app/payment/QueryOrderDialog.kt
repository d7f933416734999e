/*
 * Shows a dialog that polls an order's payment status and reports the outcome through the parent
 * navigation callbacks. startQuery collects the flow from query, which calls QueryOrderCoroutine
 * up to 10 times, emitting false after each miss and true on the first status of 1. Once the flow
 * ends, the dialog either switches to the done state and pops back with true, or re-enables retry
 * and cancel. The flag paymentSuccess is shared by the collector, the click actors and result, and
 * views are read through an id cache that is emptied when the view is destroyed.
 */
package app.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.navigation.BaseDialogFragment
import app.util.gone
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class QueryOrderDialog : BaseDialogFragment() {

    /**
     * Holds the running poll so that a retry cancels it before a new one starts.
     */
    private var queryJob: Job? = null
    var pendingCount = 0
    /**
     * Stays null until a poll succeeds and is then set to true; no path in this class sets it to
     * false.
     */
    private var paymentSuccess: Boolean? = null

    override val result: Any?
        get() = paymentSuccess

    /**
     * Throws on first access if the dialog was created without an orderId argument, which
     * newInstance supplies.
     */
    private val orderId: String by lazy { requireArguments().getString("orderId")!! }

    override val themeRes = R.style.AppDialog

    override val layout = R.layout.dialog_query_order

    /**
     * Maps view ids to views found in the current view hierarchy; it is cleared so that views from
     * a destroyed hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun initContent() {
        viewCache?.clear()
    }

    /**
     * Returns null while no view exists and caches only views that were found, so a missing id is
     * searched for again on the next call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The non-null casts here throw unless the content, retry, cancel and done views exist.
     */
    private fun startQuery() {
        (getCachedView(R.id.content) as TextView).text = "Loading"
        (getCachedView(R.id.retry) as TextView).isEnabled = false
        (getCachedView(R.id.cancel) as TextView).isEnabled = false
        (getCachedView(R.id.done) as TextView).visibility = View.GONE

        queryJob?.cancel()
        queryJob = runOnUi {
            // Each emitted false runs the dot animation before the flow resumes, so the
            // animation's 1 s adds to the wait between attempts.
            query(10, orderId).collect { success ->
                if (success) {
                    (getCachedView(R.id.content) as TextView?)?.text = "Payment success!"
                    paymentSuccess = true
                } else {
                    (getCachedView(R.id.content) as TextView?)?.text = "Loading"

                    // Four passes add four dots, ending at "Loading....".
                    for (i in 0..3) {
                        delay(250)
                        (getCachedView(R.id.content) as TextView?)?.run {
                            text = "$text."
                        }
                    }
                }
            }
            // This is reached once the flow completes, either after the first success or after
            // every attempt has failed.
            if (paymentSuccess == true) {
                isCancelable = true
                dialog?.setCanceledOnTouchOutside(true)
                (getCachedView(R.id.retry) as TextView?)?.gone(true)
                (getCachedView(R.id.cancel) as TextView?)?.gone(true)
                (getCachedView(R.id.done) as TextView?)?.visible(true)

                isCancelable = true
                // Keeps the success state on screen for a second before leaving with the result.
                delay(1000)
                parentCallbacks?.popBackStackWithResult(paymentSuccess)
            } else {
                (getCachedView(R.id.retry) as TextView?)?.isEnabled = true
                (getCachedView(R.id.cancel) as TextView?)?.isEnabled = true
            }
        }
    }

    /**
     * For times = 10, the waits after attempts 1 and 2 are 1500 ms and the rest are 5000 ms; the
     * extra false emitted after the loop triggers one last animation.
     */
    private fun query(times: Int, orderId: String): Flow<Boolean> = flow {
        var i = 0
        while (i < times) {
            i++
            val result = QueryOrderCoroutine(orderId)
            if (result is app.parcel.Result.Success && result.value.status == 1) {
                emit(true)
                // Ends the flow on success, so no later false is emitted.
                return@flow
            }

            emit(false)

            delay(if (i < 3) 1500 else 5000)
        }

        emit(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Until a poll succeeds, the dialog can be left only through the close, cancel or confirm
        // buttons.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        // Each clickable view feeds a conflated actor; the view stays unclickable
        // until its action has run and a further 500 ms have passed.
        listOf(
            getCachedView(R.id.cancel) as TextView?,
            getCachedView(R.id.close) as ImageView?
        ).forEach { view ->
            if (view != null) {
                val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    for (clicked in channel) {
                        // After a success these buttons leave with true; otherwise the user must
                        // confirm before discarding the pending result.
                        if (paymentSuccess == true) {
                            parentCallbacks?.popBackStackWithResult(true)
                        } else {
                            MaterialAlertDialogBuilder(clicked.context).apply {
                                setCancelable(false)
                                setTitle(R.string.prompt)
                                setMessage("It may take a while for payment to arrive, are you sure to discard the result?")
                                setNegativeButton("No", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    // Confirming leaves without passing a result.
                                    parentCallbacks?.popBackStack()
                                })
                                show()
                            }
                        }
                        // The view is clickable again only after the action and this pause,
                        // because the listener disabled it.
                        delay(500)
                        view.isClickable = true
                    }
                }
                // offer only passes the click to the actor; the work runs on the main dispatcher.
                view.setOnClickListener {
                    view.isClickable = false
                    clicks.offer(view)
                }
            }
        }

        // Retry restarts the poll, and startQuery cancels any poll still in flight.
        val retryView = getCachedView(R.id.retry) as TextView?
        if (retryView != null) {
            val retryClicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (click in channel) {
                    startQuery()
                    delay(500)
                    retryView.isClickable = true
                }
            }
            retryView.setOnClickListener {
                retryView.isClickable = false
                retryClicks.offer(retryView)
            }
        }

        val doneView = getCachedView(R.id.done) as TextView?
        if (doneView != null) {
            val doneClicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (click in channel) {
                    parentCallbacks?.popBackStackWithResult(paymentSuccess)
                    delay(500)
                    doneView.isClickable = true
                }
            }
            doneView.setOnClickListener {
                doneView.isClickable = false
                doneClicks.offer(doneView)
            }
        }

        // Taps on the container do something only after a success, when they leave with the
        // result.
        val containerView = getCachedView(R.id.container) as FrameLayout?
        if (containerView != null) {
            val containerClicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (click in channel) {
                    if (paymentSuccess == true) {
                        parentCallbacks?.popBackStackWithResult(paymentSuccess)
                    }
                    delay(500)
                    containerView.isClickable = true
                }
            }
            containerView.setOnClickListener {
                containerView.isClickable = false
                containerClicks.offer(containerView)
            }
        }

        // The first poll starts as soon as the views and listeners are in place.
        startQuery()
    }

    companion object {
        /**
         * Keeps any arguments that were already set and adds the order id.
         */
        fun newInstance(orderId: String) = QueryOrderDialog().apply {
            arguments = (arguments ?: Bundle()).apply {
                putString("orderId", orderId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }
}
