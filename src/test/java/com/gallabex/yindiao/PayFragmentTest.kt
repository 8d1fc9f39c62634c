/*
 * Drives the payment screen through MainActivity against a PayServer that PayServerRule starts for
 * each test. The tests cover price loading with and without the server, pressing pay and the
 * polling it starts, redeeming an order number, and the agreement dialog and back icon. Helpers
 * reach the screen either through Home's gate or by navigating straight to it, wait on background
 * work with waitUntil, and inject SDK answers by posting to the fragment's private handler.
 */
package com.gallabex.yindiao

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.gallabex.yindiao.page1.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayFragmentTest {
    @get:Rule val payServer = PayServerRule()
    /**
     * Read through the rule on every use, because the rule creates the server in before, after the
     * test instance exists.
     */
    private val server get() = payServer.server

    /** Opens pay as Home does: the first quick-editor tap is the free trial, the second hits the gate. */
    private fun openPayThroughGate(): MainActivity {
        val activity = launchMain()
        activity.tap(R.id.yourButton)
        assertEquals(R.id.banzouFragment, navController(activity).currentDestination?.id)
        // Returning to Home lets the second tap start from the same screen as the first.
        activity.back()
        activity.tap(R.id.yourButton)
        assertEquals(R.id.payFragment, navController(activity).currentDestination?.id)
        return activity
    }

    private fun openPay(activity: MainActivity = launchMain()) =
        activity.also { navController(it).navigate(R.id.payFragment); idle() }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)
    /**
     * The price view holds "¥ --" until a price arrives, so this waits for any change to that
     * text.
     */
    private fun priceShown(activity: MainActivity) = waitUntil { activity.text(R.id.tv_current_price).text != "¥ --" }
    /**
     * Reads the same "payed" key and value that AccessController.markPaid stores through
     * SharePayed.
     */
    private fun paid(activity: MainActivity) = SharePayed.getString("payed", activity) == "1"
    private fun onHome(activity: MainActivity) = currentFragment(activity) is HomeFragment
    /**
     * Waits rather than checking once, because the toast comes from a background result.
     */
    private fun toast(text: String) = waitUntil { ShadowToast.showedToast(text) }

    private fun redeem(activity: MainActivity, number: String) {
        // Each click is followed by idle so the dialog exists before it is read and the positive
        // button's work has run before returning.
        activity.text(R.id.huifugoumai).performClick(); idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(number)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
    }

    /** Delivers a PayTask answer to the screen's handler, as the SDK thread does. */
    private fun sdkAnswers(pay: PayFragment, status: String) {
        // The message carries what 1 and a map holding only resultStatus, the form PayResult
        // reads.
        val handler = field<Handler>(pay, "mHandler")
        handler.sendMessage(Message.obtain(handler, 1, mapOf("resultStatus" to status))); idle()
    }

    @Test
    fun priceComesFromAFreshOrderOrFallsBackToTheDefault() {
        val activity = openPayThroughGate()
        priceShown(activity)
        // The figures fit together: 14.85 is 1.5 × 9.90, and the badges show 4 for the 4.95
        // difference.
        assertEquals("¥9.90", activity.text(R.id.tv_current_price).text.toString())
        val original = activity.text(R.id.tv_original_price)
        assertEquals("原价 ¥14.85", original.text.toString())
        assertTrue(original.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("限时立省 4 元", activity.text(R.id.tv_discount_badge).text.toString())
        assertEquals("永久解锁，立省 4 元", activity.text(R.id.textView6).text.toString())

        // With the server stopped, a new activity must show the fallback prices: 18 is 1.5 × 12
        // and the saving is 6.
        server.stop()
        val offline = openPay()
        priceShown(offline)
        assertEquals("¥12", offline.text(R.id.tv_current_price).text.toString())
        assertEquals("原价 ¥18", offline.text(R.id.tv_original_price).text.toString())
        assertEquals("限时立省 6 元", offline.text(R.id.tv_discount_badge).text.toString())
    }

    @Test
    fun payStartsPollingAndReportsTheSdkAnswer() {
        val activity = openPay()
        priceShown(activity)
        // This is the order fetched to show the price; pressing pay must create a different one,
        // as assertNotEquals checks below.
        val preloaded = server.latestOrder()
        activity.findViewById<View>(R.id.pay_button).performClick()
        val pay = currentFragment(activity) as PayFragment
        // A non-null pollingTimer marks that polling has started.
        waitUntil { pay.pollingTimer != null }
        assertNotEquals(preloaded, server.latestOrder())
        // The order is still unpaid on the server, so the screen reports an unfinished payment and
        // nothing is unlocked.
        toast("支付未完成，请稍后重试")
        assertTrue(!paid(activity))

        // Status 6001, the cancelled answer according to PayResult, must produce the cancellation
        // toast.
        sdkAnswers(pay, "6001")
        assertEquals("支付已取消，可随时回来继续解锁", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pollSeesThePaidOrderUnlocksAndHomeSkipsTheTrialCount() {
        val activity = openPayThroughGate()
        priceShown(activity)
        activity.findViewById<View>(R.id.pay_button).performClick()
        val pay = currentFragment(activity) as PayFragment
        waitUntil { pay.pollingTimer != null }
        // Marking the newest order paid on the server is what the poll detects; the longer 15 s
        // wait gives the poll time to run.
        server.markOrderPaid(server.latestOrder())
        waitUntil(15_000) { paid(activity) && onHome(activity) }
        assertTrue(ShadowToast.showedToast("检测到已支付订单，专业版已解锁"))
        sdkAnswers(pay, "9000") // the user's own return from the SDK may come after the poll has unlocked
        assertTrue(onHome(activity))
        // After unlocking, both taps reach the editor, whereas the second tap in
        // openPayThroughGate went to pay.
        repeat(2) {
            activity.tap(R.id.yourButton)
            assertEquals(R.id.banzouFragment, navController(activity).currentDestination?.id)
            activity.back()
        }
    }

    @Test
    fun restorePurchaseChecksTheNumberAndRedeemsItOnce() {
        val activity = openPay()
        priceShown(activity)
        val order = server.latestOrder()
        // A blank number is refused with a prompt to enter one.
        redeem(activity, " ")
        assertEquals("请先输入订单号", ShadowToast.getTextOfLatestToast())
        // An order that exists but is unpaid is reported as not found.
        redeem(activity, order)
        toast("未找到已支付的订单，请检查输入后重试")
        assertTrue(!paid(activity))

        server.markOrderPaid(order)
        redeem(activity, order)
        waitUntil { paid(activity) && onHome(activity) }
        assertTrue(ShadowToast.showedToast("订单验证成功，专业版已解锁"))

        // Redeeming the same order again from a reopened pay screen must be refused as already
        // redeemed.
        openPay(activity)
        redeem(activity, order)
        assertEquals("该订单号已经兑换过", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun agreementDialogAndBackIcon() {
        val activity = openPay()
        activity.text(R.id.member_service_agreement).performClick(); idle()
        assertEquals("会员服务协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // The back icon is the first child of the pay action bar; clicking it must return to Home.
        activity.findViewById<ViewGroup>(R.id.simple_action_bar_pay).getChildAt(0).performClick(); idle()
        assertTrue(onHome(activity))
    }
}
