/*
 * Polls an order's status once a second and emits true when it is complete (status 1), false
 * otherwise. Polling stops on completion or after maxRetryTimes + 1 queries, using the dialog's
 * pendingCount as the counter.
 */
package app.payment

import app.parcel.Result
import app.payment.QueryOrderDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun QueryFlowCoroutine(dialog: QueryOrderDialog, maxRetryTimes: Int, order: String, flowCollector: FlowCollector<Boolean>) {
    dialog.pendingCount=0
    while (true) {
        // pendingCount starts at 0, so with maxRetryTimes 2 the queries run at counts 1, 2 and 3,
        // and the fourth pass breaks after one more delay.
        if (dialog.pendingCount <= maxRetryTimes) {
            dialog.pendingCount += 1
            val order = QueryOrderCoroutine(order)
            val isCompleted = when(order) {
                is Result.Failure -> false
                is Result.Success -> order.value.status == 1
            }
            flowCollector.emit(isCompleted)
            if (isCompleted) break
        } else {
            break
        }
        delay(1000)
    }
}
