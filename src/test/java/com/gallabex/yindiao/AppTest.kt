/*
 * Runs Robolectric checks of the main screen, each with a PayServer started by PayServerRule. One
 * test inflates every generated view binding; the other starts on HomeFragment with the bottom bar
 * visible, taps settings, and expects the settings destination with the bar hidden.
 */
package com.gallabex.yindiao

import android.view.View
import android.view.ViewGroup
import com.gallabex.yindiao.databinding.*
import com.gallabex.yindiao.page1.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The rule starts the server before each test and stops it after.
     */
    @get:Rule val payServer = PayServerRule()

    @Test
    fun everyBindingInflates() {
        val activity = launchMain()
        val inflater = activity.layoutInflater
        listOf(
            ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)),
            ActivityFirstBinding.inflate(inflater),
            DialogPrivacyShowBinding.inflate(inflater), FragmentBanzouBinding.inflate(inflater),
            FragmentDashboardBinding.inflate(inflater), FragmentHomeBinding.inflate(inflater),
            FragmentNotificationsBinding.inflate(inflater), FragmentPayBinding.inflate(inflater),
            FragmentSettingBinding.inflate(inflater), FragmentYinsiBinding.inflate(inflater)
        ).forEach { assertNotNull(it.root) }
    }

    @Test
    fun startsOnHomeWithTheBottomBarAndOpensSettings() {
        val activity = launchMain()
        assertTrue(currentFragment(activity) is HomeFragment)
        assertTrue(activity.isShowing)
        // The bar is checked both through isShowing and directly on the view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)
        activity.tap(R.id.button_setting)
        // Reads the destination from the NavController rather than the fragment, which identifies
        // the screen by its navigation id.
        assertEquals(R.id.settingFragment, navController(activity).currentDestination?.id)
        assertTrue(!activity.isShowing)
    }
}
