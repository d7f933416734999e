/*
 * Inflates the empty-friends layout into this frame and wires its add-friend button so taps reach
 * childClickListener. The click listener makes the button unclickable and offers it to an actor on
 * the main dispatcher. The actor invokes the callback and, after its pause, restores clickability.
 */
package com.cysatix.live.init.relationship

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources.ResourceIds
import app.util.inflateInto
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class FriendsEmptyView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs){
    init {
        LayoutInflater.from(context).inflateInto(R.layout.layout_firends_empty, this)
        // If the layout has no view with this id, no listener or actor is set up.
        findViewById<TextView>(ResourceIds.addFriendToChat)?.let { button ->
            val disableAfterClick = true
            // Clicks go through a conflated actor: one click is handled at a time and
            // the button is enabled again 500 ms after the listener ran.
            val clickChannel = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (clicked in channel) {
                    // The offered view is the button found as a TextView, so this cast holds.
                    childClickListener?.invoke(clicked as TextView)
                    delay(500L)
                    if (disableAfterClick) {
                        button.isClickable = true
                    }
                }
            }
            button.setOnClickListener(ClickOfferListener(button, disableAfterClick, clickChannel, button))
        }

    }

    /**
     * Read on each click, so it can be assigned after construction; while null, clicks only toggle
     * clickability.
     */
    var childClickListener:((View)->Unit)? = null

    /**
     * Here anchor and target are both the add-friend button; anchor is the view disabled, target
     * is the view sent to the actor.
     */
    class ClickOfferListener(private val anchor: View, private  val disableAfterClick:Boolean,
                             private val channel:SendChannel<View>, private val target:View):View.OnClickListener{

        override fun onClick(v: View?) {
           if (disableAfterClick){
               anchor.isClickable = false
           }
            // A conflated channel keeps only the latest unhandled view, so extra taps replace a
            // pending one rather than queue.
            channel.offer(target)
        }

    }

}
