/*
 * Holds payment order fields; packageValue maps to the serialized key package.
 */
package unnamed

data class WxPayOrder(
    val appId: String,
    val partnerId: String, val prepayId: String,
    @field:SerializedKey("package")
    val packageValue: String?,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
) {
}
