/*
 * Opens settings from Home's settings button and checks its parts. The first test covers the
 * version text, the feedback mail intent, and closing back to Home with the bottom bar shown
 * again. The second opens each document card in turn and checks that the viewer loads that card's
 * own asset and closes back to settings. PayServerRule starts a server for each test.
 */
package com.gallabex.yindiao

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.gallabex.yindiao.page1.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @get:Rule val payServer = PayServerRule()

    /**
     * apply returns the activity after the tap, already showing settings.
     */
    private fun openSettings() = launchMain().apply { tap(R.id.button_setting) }

    @Test
    fun settingsShowVersionSendFeedbackAndCloseToHome() {
        val activity = openSettings()
        assertFalse(activity.isShowing)
        assertEquals(BuildConfig.VERSION_NAME, activity.findViewById<TextView>(R.id.version_name).text)
        activity.tap(R.id.fankui_card)
        // Robolectric records the started intent instead of launching a mail app, so its action
        // and mailto data can be checked.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.dataString)
        activity.tap(R.id.third_close_button2)
        assertTrue(currentFragment(activity) is HomeFragment)
        assertTrue(activity.isShowing)
    }

    @Test
    fun eachCardShowsItsOwnDocumentAndCloseReturnsToSettings() {
        val activity = openSettings()
        // Each pass ends back on settings, so the next card's tap finds its view.
        for ((card, document) in listOf(R.id.yinsi_card to "privacy.html", R.id.xieyi_card to "agreement.html")) {
            activity.tap(card)
            assertEquals(R.id.yinsiFragment, navController(activity).currentDestination?.id)
            assertFalse(activity.isShowing)
            // The WebView shadow keeps the last URL passed to loadUrl.
            val page = shadowOf(activity.findViewById<WebView>(R.id.third_webview)).lastLoadedUrl
            assertEquals("file:///android_asset/$document", page)
            // Also opens the asset itself and expects an h2 heading, so a missing or empty
            // document fails the test.
            assertTrue(activity.assets.open(document).bufferedReader().readText().contains("<h2>"))
            activity.tap(R.id.third_close_button)
            assertEquals(R.id.settingFragment, navController(activity).currentDestination?.id)
        }
    }
}
