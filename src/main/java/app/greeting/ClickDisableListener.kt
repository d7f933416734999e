/*
 * On click, optionally makes the target view unclickable, then offers a fixed view, not the
 * clicked one, to a channel's receiver.
 */
package app.greeting

import android.view.View
import kotlinx.coroutines.channels.SendChannel

class ClickDisableListener(private val targetView: View,private val disableAfterClick:Boolean,private val channel: SendChannel<View>,private val clickedView:View) : View.OnClickListener{
    override fun onClick(v: View?) {
        if(disableAfterClick){
            targetView.isClickable = false
        }
        channel.offer(clickedView)
    }
}
