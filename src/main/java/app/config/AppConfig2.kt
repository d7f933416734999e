package app.config

import com.google.gson.annotations.SerializedName

/** Remote settings loaded apart from config/global: where an upgrade is offered. */
object AppConfig2 {
    var upgradeInfo: UpgradeInfo? = null

    data class UpgradeInfo(
        @SerializedName("google_play_url") val googlePlayUrl: String?,
        @SerializedName("web_url") val webUrl: String?,
    )
}
