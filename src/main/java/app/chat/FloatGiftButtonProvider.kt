package app.chat

import com.cysatix.live.R

/** Height measurer parts of the gift panel: no default height of its own, opened by the float gift button. */
object FloatGiftButtonProvider {
    val instanceZero: () -> Int = { 0 }
    val instanceOne: () -> Int = { R.id.floatGiftButton }
}
