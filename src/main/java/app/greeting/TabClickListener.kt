/*
 * Forwards a click to TownFragment.selectTab with the index fixed at construction; only indexes 0
 * and 1 reach selectTab.
 */
package app.greeting

import android.view.View

class TabClickListener(private val index:Int,private val parent:TownFragment):View.OnClickListener{

    override fun onClick(v: View?) {
        when(index){
            0->{
                parent.selectTab(0)
            }
            1->{
                parent.selectTab(1)
            }
            else->{throw NullPointerException()
            }
        }
    }
}
