/*
 * Sends a realtime view_charge analytics event that marks the VIP charge page as shown, each time
 * it is invoked.
 */
package app.vip.charge

import android.content.Context
import app.analytics.Analytics
import app.analytics.DisplayType
import app.analytics.ProductType
import app.payment.ReportTargetParams

class ChargeVipLogCoroutine(private val context: Context) {
    suspend operator fun invoke() {
        Analytics.realtimeEvent("view_charge", ReportTargetParams(ProductType.Vip, DisplayType.Page, "VIP"))
    }
}
