/*
 * Sells a one-time unlock through the Alipay SDK. When the view is created it fetches an order
 * string from the payment server only to read and show the price. A tap fetches a new order,
 * stores its out_trade_no, starts a five-second server poll for that order and passes the string
 * to PayTask on a worker thread. The SDK result returns through a main-looper Handler, and that
 * handler, the poll and a manual restore dialog all lead to unlockAndFinish, which records the
 * paid state through AccessController and leaves the screen. Order numbers redeemed through the
 * dialog are kept in private SharedPreferences so each one is accepted only once on this device.
 */
package com.gallabex.yindiao

import android.app.AlertDialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.alipay.sdk.app.PayTask

import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import per.goweii.actionbarex.common.ActionBarCommon

class PayFragment : Fragment() {

    /**
     * Holds the raw order string from the latest startPay response; the price preload never writes
     * it.
     */
    private var orderInfo: String = ""
    /**
     * Only parseOutTradeNo sets this, and startOrderStatusPolling returns early while it is null.
     */
    private var outTradeNo: String? = null
    /**
     * A new timer replaces the old one each time polling starts, after the old one is cancelled;
     * onDestroyView cancels it and clears it.
     */
    internal var pollingTimer: Timer? = null
    private lateinit var currentPriceTv: TextView
    private lateinit var originalPriceTv: TextView
    private lateinit var discountBadgeTv: TextView
    private lateinit var buttonSubText: TextView
    private lateinit var payButton: CardView
    /**
     * This is the fallback price until a server price is parsed, and the default when total_amount
     * is missing; updatePriceUI overwrites it.
     */
    private var currentPrice: Double = 12.0

    /**
     * 用于处理支付宝 SDK 的支付结果回调
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            // The SDK result can arrive after the fragment is detached, and isAdded skips handling
            // in that case. A status of "9000" unlocks, "6001" shows the cancel toast, and any
            // other status shows the retry toast.
            if (msg.what == SDK_PAY_FLAG && isAdded) {
                @Suppress("unchecked_cast")
                val payResult = PayResult(msg.obj as Map<String, String>)
                val resultStatus = payResult.getResultStatus()
                if (TextUtils.equals(resultStatus, "9000")) {
                    unlockAndFinish("支付成功，专业版已解锁")
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    Toast.makeText(context, "支付已取消，可随时回来继续解锁", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "支付未完成，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // 1. 在 Fragment 中加载布局
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pay, container, false)

        // as? gives null when the host is not MainActivity, and the bottom navigation then stays
        // as it is.
        val parentActivity = activity as? MainActivity
        parentActivity?.hideBottomNavigationView()

        payButton = view.findViewById(R.id.pay_button)
        currentPriceTv = view.findViewById(R.id.tv_current_price)
        originalPriceTv = view.findViewById(R.id.tv_original_price)
        discountBadgeTv = view.findViewById(R.id.tv_discount_badge)
        buttonSubText = view.findViewById(R.id.textView6)
        // The strike-through flag is ORed in so the flags already set on the paint are kept.
        originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // These placeholders stay, with the price labels hidden, until the preload calls
        // updatePriceUI.
        currentPriceTv.text = "¥ --"
        originalPriceTv.visibility = View.INVISIBLE
        discountBadgeTv.visibility = View.INVISIBLE
        buttonSubText.text = "正在连接安全支付通道..."

        view.findViewById<ActionBarCommon>(R.id.simple_action_bar_pay).apply {
            setOnLeftIconClickListener { activity?.onBackPressed() }
        }
        view.findViewById<TextView>(R.id.huifugoumai).setOnClickListener { showOrderCheckDialog() }
        view.findViewById<TextView>(R.id.member_service_agreement).setOnClickListener { showMemberServiceAgreement() }

        // 2. 设置支付按钮的点击事件
        payButton.setOnClickListener {
            startPay()
        }
        // The preload callbacks write to the lateinit views, so this call must come after all the
        // findViewById assignments above.
        preloadOrderAndParsePrice()

        return view
    }

    override fun onDestroyView() {
        // Stops the polling thread so its ticks no longer reach a fragment without a view.
        pollingTimer?.cancel()
        pollingTimer = null
        super.onDestroyView()
    }

    /**
     * 发起支付的核心逻辑
     */
    private fun startPay() {
        // 1. 提示用户正在支付
        Toast.makeText(context, "正在打开安全支付通道，请稍候...", Toast.LENGTH_SHORT).show()

        // 2. 向服务端请求订单信息
        requestOrderInfo({ rawOrderInfo ->
            orderInfo = rawOrderInfo
            // This lambda runs on an OkHttp background thread: parsing happens here, and UI work
            // moves to the main thread.
            val hasValidOutTradeNo = parseOutTradeNo(rawOrderInfo)
            if (hasValidOutTradeNo) {
                activity?.runOnUiThread {
                    // Polling uses the outTradeNo that parseOutTradeNo has just stored, and it
                    // starts before the SDK opens.
                    startOrderStatusPolling()
                    toAliPay(orderInfo)
                }
            } else {
                activity?.runOnUiThread {
                    Toast.makeText(context, "订单解析异常，请重新发起支付", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * The order fetched here is used only for its price. Failures show no toast and fall back to
     * currentPrice.
     */
    private fun preloadOrderAndParsePrice() {
        requestOrderInfo({ rawOrderInfo ->
            val parsedPrice = parsePrice(rawOrderInfo) ?: currentPrice
            activity?.runOnUiThread {
                updatePriceUI(parsedPrice)
            }
        }, {
            activity?.runOnUiThread {
                updatePriceUI(currentPrice)
            }
        }, silentFailure = true)
    }

    private fun requestOrderInfo(
        onSuccess: (String) -> Unit,
        onFailure: (() -> Unit)? = null,
        silentFailure: Boolean = false
    ) {
        // Each request builds its own client.
        val client = OkHttpClient()
        val body = "test payload".toRequestBody(null)
        val request = Request.Builder()
            .url("http://pay.example/biandiaopaynew.php")
            .method("POST", body)
            .build()

        // OkHttp runs onSuccess on its background thread, but failures reach the main thread
        // through runOnUiThread. If activity is null, onFailure is never called.
        val callback = object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                activity?.runOnUiThread {
                    if (!silentFailure) {
                        Toast.makeText(context, "网络请求失败，无法获取订单", Toast.LENGTH_SHORT).show()
                    }
                    onFailure?.invoke()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (response.isSuccessful) {
                    // A missing body becomes "", which makes the parsers fail: parseOutTradeNo
                    // returns false and parsePrice returns null.
                    onSuccess(response.body?.string() ?: "")
                } else {
                    activity?.runOnUiThread {
                        if (!silentFailure) {
                            Toast.makeText(context, "服务器异常 ${response.code}", Toast.LENGTH_SHORT).show()
                        }
                        onFailure?.invoke()
                    }
                }
            }
        }
        client.newCall(request).enqueue(callback)
    }

    /**
     * getString throws when out_trade_no is missing, so this returns false and outTradeNo keeps
     * its old value.
     */
    private fun parseOutTradeNo(rawOrderInfo: String): Boolean {
        return try {
            val bizContentStr = extractBizContent(rawOrderInfo)
            val bizContent = JSONObject(bizContentStr)
            outTradeNo = bizContent.getString("out_trade_no")
            true
        } catch (e: Exception) {
            Log.e("pay", "解析订单号失败", e)
            false
        }
    }

    private fun parsePrice(rawOrderInfo: String): Double? {
        return try {
            val bizContentStr = extractBizContent(rawOrderInfo)
            val bizContent = JSONObject(bizContentStr)
            // optDouble returns currentPrice when the key is absent or not numeric; for example,
            // {"total_amount":9.9} gives 9.9.
            bizContent.optDouble("total_amount", currentPrice)
        } catch (e: Exception) {
            null
        }
    }

    private fun extractBizContent(rawOrderInfo: String): String {
        // The whole string is decoded before matching, so biz_content appears as plain JSON. The
        // capture runs up to the next '&' or the end, and no match returns "", on which JSONObject
        // throws.
        val decoded = URLDecoder.decode(rawOrderInfo, "UTF-8")
        val regex = "biz_content=([^&]+)".toRegex()
        val matchResult = regex.find(decoded)
        return matchResult?.groups?.get(1)?.value.orEmpty()
    }

    private fun updatePriceUI(price: Double) {
        currentPrice = price
        currentPriceTv.text = "¥${formatPrice(price)}"
        // At 12, the original price is 18 and the discount is 6. At 9.9, the original price is
        // 14.85 and the difference of 4.95 truncates to 4. A price of 0 gives 0, which is raised
        // to 1.
        val originalPrice = (price * 1.5)
        originalPriceTv.text = "原价 ¥${formatPrice(originalPrice)}"
        originalPriceTv.visibility = View.VISIBLE
        val discount = (originalPrice - price).toInt().coerceAtLeast(1)
        discountBadgeTv.text = "限时立省 ${discount} 元"
        discountBadgeTv.visibility = View.VISIBLE
        buttonSubText.text = "永久解锁，立省 ${discount} 元"
    }

    private fun formatPrice(price: Double): String {
        // Whole numbers print without decimals: 18.0 becomes "18", while 14.85 becomes "14.85"
        // with the decimal separator of the default locale.
        return if (price % 1.0 == 0.0) {
            price.toInt().toString()
        } else {
            String.format(Locale.getDefault(), "%.2f", price)
        }
    }

    /**
     * 唤起支付宝 SDK 进行支付
     */
    private fun toAliPay(orderInfoStr: String) {
        // payV2 blocks until the user finishes, so it runs on its own thread. requireActivity
        // throws if the fragment is detached when the thread starts.
        Thread {
            val alipay = PayTask(requireActivity())
            val result = alipay.payV2(orderInfoStr, true)
            val msg = android.os.Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // Sends the result to the main-looper handler, which handles it on the UI thread.
            mHandler.sendMessage(msg)
        }.start()
    }

    // =================================================================================
    // 以下为支付状态轮询和订单号验证的逻辑
    // =================================================================================

    private fun startOrderStatusPolling() {
        // Cancelling first keeps repeated taps from stacking several timers.
        pollingTimer?.cancel()
        // Without an order number there is no polling, and the previous timer has already been
        // cancelled.
        val orderNumber = outTradeNo ?: return
        pollingTimer = Timer()
        // The first check runs at once and then every 5000 ms. Each tick sends its own async
        // request, so responses can overlap.
        pollingTimer?.schedule(object : TimerTask() {
            override fun run() {
                // A paid result unlocks, and this callback does not cancel the timer.
                checkOrderStatusWithServer(orderNumber) { isPaid ->
                    if (isPaid) {
                        activity?.runOnUiThread {
                            unlockAndFinish("检测到已支付订单，专业版已解锁")
                        }
                    }
                }
            }
        }, 0, 5000)
    }

    private fun checkOrderStatusWithServer(orderNumber: String, callback: (Boolean) -> Unit) {
        val client = OkHttpClient()
        // The order number is encoded so it forms a valid query value.
        val url = "http://pay.example/check_order.php?out_trade_no=" + URLEncoder.encode(orderNumber, "UTF-8")

        val request = Request.Builder()
            .url(url)
            .method("GET", null)
            .build()

        val callbackAPI = object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                callback(false)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (response.isSuccessful) {
                    // Only a trimmed body of exactly "1" counts as paid. Other bodies, HTTP errors
                    // and network failures all report false, on OkHttp's thread.
                    val isPaid = response.body?.string()?.trim() == "1"
                    callback(isPaid)
                } else {
                    callback(false)
                }
            }
        }

        client.newCall(request).enqueue(callbackAPI)
    }

    private fun showOrderCheckDialog() {
        val inputEditText = EditText(context).apply {
            // Shows a numeric keyboard for the order number.
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = "请输入支付宝商家订单号"
        }
        AlertDialog.Builder(context)
            .setTitle("恢复购买")
            .setMessage("如果已付款但未自动解锁，请输入支付宝商家订单号进行验证。")
            .setView(inputEditText)
            .setPositiveButton("验证") { _, _ ->
                val orderNumber = inputEditText.text.toString().trim()
                if (orderNumber.isBlank()) {
                    Toast.makeText(context, "请先输入订单号", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // The local check runs first, so a number already redeemed on this device never
                // reaches the server.
                if (isOrderNumberExpired(orderNumber)) {
                    Toast.makeText(context, "该订单号已经兑换过", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                checkOrderStatusWithServer(orderNumber) { isPaid ->
                    activity?.runOnUiThread {
                        if (isPaid) {
                            // The number is marked as used only after the server confirms payment.
                            markOrderNumberAsUsed(orderNumber)
                            unlockAndFinish("订单验证成功，专业版已解锁")
                        } else {
                            Toast.makeText(context, "未找到已支付的订单，请检查输入后重试", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showMemberServiceAgreement() {
        AlertDialog.Builder(context)
            .setTitle("会员服务协议")
            .setMessage("购买后将永久解锁本机当前应用的高级音频编辑能力，包括无限次普通变调、高级编辑、示例试听和后续同类功能更新。支付成功后请勿卸载或清除应用数据，以免影响本地解锁状态。如遇异常，可通过恢复购买或客服邮箱处理。")
            .setPositiveButton("我知道了", null)
            .show()
    }

    private fun isOrderNumberExpired(orderNumber: String): Boolean {
        // Each order number is its own boolean key, and false means it has not been redeemed.
        val prefs = requireContext().getSharedPreferences("UsedOrderNumbers", Context.MODE_PRIVATE)
        return prefs.getBoolean(orderNumber, false)
    }

    internal fun markOrderNumberAsUsed(orderNumber: String) {
        val prefs = requireContext().getSharedPreferences("UsedOrderNumbers", Context.MODE_PRIVATE)
        prefs.edit().putBoolean(orderNumber, true).apply()
    }

    internal fun unlockAndFinish(message: String) {
        // The application context is used, and markPaid is skipped when the fragment has no
        // context.
        context?.applicationContext?.let { AccessController.markPaid(it) }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Tags handler messages that carry PayTask results.
         */
        private const val SDK_PAY_FLAG = 1
    }
}
