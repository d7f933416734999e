package app.utils

import app.api.payment.GooglePayResp
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.parcel.Result
import app.pay.gpbilling.GPBPayResult
import app.pay.gpbilling.awaitPurchase

/** The server's verify (shop/googlepay_verify) of a Google Play purchase finished for order [orderSn]. */
suspend fun createGoogleSPayReq(orderSn: String, payResult: Either<ParcelableString, GPBPayResult>): Result<GooglePayResp>? =
    awaitPurchase(orderSn, payResult)
