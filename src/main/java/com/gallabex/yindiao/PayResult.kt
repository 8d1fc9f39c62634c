package com.gallabex.yindiao

/**
 * The answer of PayTask.payV2: "resultStatus" is 9000 when paid, 6001 when cancelled.
 */
class PayResult(private val rawResult: Map<String, String>) {
    fun getResultStatus(): String? = rawResult["resultStatus"]
}
