package app.push

import com.cysatix.live.init.FMS
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The push-token report run on login: hands over to [FMS.report]. */
class FmsReportJob(private val completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FMS.report()
}
