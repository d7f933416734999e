package app.pay.webpay

/** A web payment that completed: the product, its title and the order. */
data class WebPayResult(
    val skuId: String,
    val title: String,
    val orderSn: String,
)
