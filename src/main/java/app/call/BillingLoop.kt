/*
 * Bills a call room once a minute for as long as the room job stays active. Each round charges
 * through CallManager.tryConsumeCoin, which may retry, and reports the balance through
 * onCoinsLeft. It then stores the returned call id in CallManager.lastCost for the next charge and
 * waits out the rest of the minute. A failed charge, or a balance of zero or less, is reported
 * through onExit, after which the loop cancels its scope and stops.
 */
package app.call

import android.util.Log
import app.parcel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import app.parcel.ParcelableString
import kotlinx.coroutines.CompletableJob

internal suspend fun CoroutineScope.billingLoop(
    room: CompletableJob,
    roomId: Int,
    onExit: (ParcelableString) -> Unit,
    onCoinsLeft: (Int) -> Unit
) {
    Log.i("CALL", "on billing coroutine started $this")
    var billingCount = 0
    while (room.isActive) {
        Log.i("CALL", "billing ${++billingCount} times")

        val retries = 2

        val reqTime = System.currentTimeMillis()
        when (val exp = CallManager.tryConsumeCoin(
            roomId = roomId,
            callId = CallManager.lastCost,
            atLeastTimes = retries
        )) {
            is Result.Failure -> {
                onExit(WrappedCallException(exp.error))
                cancel()
                break
            }
            is Result.Success -> {
                val amount = exp.value.coinAmount
                Log.i("CALL", "billing done. coin cost:=${exp.value.coin} left:=${exp.value.coinAmount}")
                if (amount <= 0) { //exit
                    Log.i("CALL", "left coin=${exp.value.coinAmount}, exit room")
                    onExit(CoinsNotEnoughException())
                    cancel()
                    break
                } else { //view update callbacks
                    onCoinsLeft(amount)
                }
                CallManager.lastCost = exp.value.callId

                val cost = System.currentTimeMillis() - reqTime
                // The wait counts from before the request, so rounds stay about a minute apart. A
                // charge taking 1500 ms leaves 58500 ms, and one slower than 60000 ms gives 0,
                // which bills again at once.
                var timeRemain = maxOf(0L, 60000 - cost)
                Log.i("CALL", "next billing time: ${timeRemain / 1000} secs")
                delay(timeRemain)
            }
        }
    }
}
