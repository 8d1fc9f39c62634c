package com.gallabex.yindiao

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import example.pay.PayServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the payment-server stand-in before each test and stops it after. */
class PayServerRule : ExternalResource() {
    lateinit var server: PayServer

    override fun before() {
        server = PayServer.start()
    }

    override fun after() {
        server.stop()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun MainActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun MainActivity.back() {
    onBackPressedDispatcher.onBackPressed()
    idle()
}

/** A private field's value, declared on cls (the object's own class unless given). */
@Suppress("UNCHECKED_CAST")
fun <T> field(obj: Any, name: String, cls: Class<*> = obj.javaClass): T =
    cls.getDeclaredField(name).apply { isAccessible = true }.get(obj) as T

/** Runs the main looper until the condition holds, while background threads (network, SDK) work. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

fun navController(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

fun currentFragment(activity: MainActivity): Fragment? =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
