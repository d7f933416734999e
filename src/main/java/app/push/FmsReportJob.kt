package app.push

import com.cysatix.live.init.FMS
import kotlinx.coroutines.CoroutineScope

/** The push-token report run on login: hands over to [FMS.report]. */
class FmsReportJob : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FMS.report()
}
