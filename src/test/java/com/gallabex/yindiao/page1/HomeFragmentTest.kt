/*
 * Robolectric tests that drive MainActivity's home screen by taps and check what follows: the
 * showcase web view and sample preview, the quick editor's navigation, the advanced editor's media
 * permission flow and launch intent, and a paid state that outlives a server outage. Each test
 * calls launchMain and reads results from Robolectric shadows (media player state, started
 * activities, latest dialog and toast) and from the navigation controller's current destination.
 * Free-use limits shape the tests: each one taps an editor button a set number of times and
 * expects the pay screen only after that. The payServer rule is shared, and only the last test
 * marks a channel paid and stops it.
 */
package com.gallabex.yindiao.page1

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.gallabex.yindiao.MainActivity
import com.gallabex.yindiao.PayServerRule
import com.gallabex.yindiao.R
import com.gallabex.yindiao.SharePayed
import com.gallabex.yindiao.back
import com.gallabex.yindiao.currentFragment
import com.gallabex.yindiao.field
import com.gallabex.yindiao.idle
import com.gallabex.yindiao.launchMain
import com.gallabex.yindiao.navController
import com.gallabex.yindiao.tap
import com.gallabex.yindiao.waitUntil
import com.google.android.material.slider.Slider
import com.huawei.hms.audioeditor.ui.AudioEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule val payServer = PayServerRule()

    /**
     * Id of the destination now shown, or null when the controller has none; tests compare it with
     * nav graph ids.
     */
    private fun MainActivity.destination() = navController(this).currentDestination?.id

    @Test
    fun showcaseAndPreviewPlaySampleAtSliderSettings() {
        // ShadowMediaPlayer knows no source until it is registered, so the bundled sample gets a
        // 1500 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://com.gallabex.yindiao/${R.raw.banzou}"),
            ShadowMediaPlayer.MediaInfo(1500, 0)
        )
        val activity = launchMain()
        // The last HTML loaded into the home web view must contain the showcase text.
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.homeWebView)).lastLoadDataWithBaseURL.data.contains("快捷变速变调"))
        // Setting a Slider's value fires its change listeners, so the labels update at once: 1.5
        // shows as 1.5x and 3 as +3.
        activity.findViewById<Slider>(R.id.preview_speed_slider).value = 1.5f
        activity.findViewById<Slider>(R.id.preview_pitch_slider).value = 3f
        assertEquals("1.5x", activity.findViewById<TextView>(R.id.preview_speed_value).text)
        assertEquals("+3", activity.findViewById<TextView>(R.id.preview_pitch_value).text)
        // Negative pitch keeps its own sign, so -2 shows as -2 with no plus.
        activity.findViewById<Slider>(R.id.preview_pitch_slider).value = -2f
        assertEquals("-2", activity.findViewById<TextView>(R.id.preview_pitch_value).text)

        val button = activity.findViewById<TextView>(R.id.preview_play_button)
        activity.tap(R.id.preview_play_button)
        // The player is read by reflection from the current fragment only after the first tap.
        val player = field<MediaPlayer>(currentFragment(activity)!!, "previewPlayer")
        assertEquals("暂停预览", button.text)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        assertEquals(R.raw.banzou, shadowOf(player).sourceResId)
        // The second tap pauses the same player rather than stopping it, and the label goes back.
        activity.tap(R.id.preview_play_button)
        assertEquals("播放示例", button.text)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
    }

    @Test
    fun quickEditorGivesOneFreeTryThenThePayScreen() {
        val activity = launchMain()
        activity.tap(R.id.yourButton)
        // The first tap opens the quick editor with defaults: an empty url, speed 1.0 and pitch
        // 0.0.
        assertEquals(R.id.banzouFragment, activity.destination())
        val args = navController(activity).currentBackStackEntry!!.arguments!!
        assertEquals("", args.getString("url"))
        assertEquals(1.0f, args.getFloat("speed"))
        assertEquals(0.0f, args.getFloat("pitch"))
        activity.back()
        activity.tap(R.id.yourButton)
        // After going back, a second tap lands on the pay screen, so one free use is given.
        assertEquals(R.id.payFragment, activity.destination())
    }

    /**
     * Confirms the app's explanation dialog, then answers the system request by hand, since
     * Robolectric records requestPermissions without replying. It asserts that exactly the audio
     * and video read permissions are asked for.
     */
    private fun MainActivity.answerPermissionRequest(granted: Boolean) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("权限申请", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        shadowOf(this).nextStartedActivity // the system's permission screen
        val request = shadowOf(this).lastRequestedPermission
        val media = arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        assertEquals(media.toList(), request.requestedPermissions.toList())
        // Granting on the application as well as sending the result codes matters: a later
        // checkSelfPermission would otherwise still see a denial.
        if (granted) shadowOf(application).grantPermissions(*media)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result code per requested permission, all with the same value.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(media.size) { result })
        idle()
    }

    @Test
    fun advancedEditorAsksForMediaThenLaunchesTwiceFreeThenThePayScreen() {
        val activity = launchMain()
        activity.tap(R.id.yourButton2)
        activity.answerPermissionRequest(granted = true)
        // The launch option must reach the intent as extras: custom menu 100, the eight
        // second-menu ids in this order, and draft mode by enum name.
        val launch = shadowOf(activity).nextStartedActivity
        assertEquals(AudioEditorActivity::class.java.name, launch.component?.className)
        assertEquals(listOf(100), launch.getIntegerArrayListExtra(AudioEditorActivity.EXTRA_CUSTOM_MENU_LIST))
        assertEquals(listOf(200, 201, 203, 202, 210, 204, 211, 102), launch.getIntegerArrayListExtra(AudioEditorActivity.EXTRA_SECOND_MENU_LIST))
        assertEquals("SAVE_DRAFT", launch.getStringExtra(AudioEditorActivity.EXTRA_DRAFT_MODE))
        // The permission is already held, so this tap launches directly with no dialog; it is the
        // second free launch.
        activity.tap(R.id.yourButton2)
        assertEquals(AudioEditorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.tap(R.id.yourButton2)
        // The third tap starts nothing and shows the pay screen instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.payFragment, activity.destination())
    }

    @Test
    fun refusedMediaPermissionShowsWhyTheEditorCannotOpen() {
        val activity = launchMain()
        activity.tap(R.id.yourButton2)
        activity.answerPermissionRequest(granted = false)
        // With the permission refused, no editor starts and a toast gives the reason.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("未获得读取权限，高级编辑器无法访问文件", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paidChannelIsStoredAndKeptWhenTheServerFails() {
        // The channel is marked paid before launch, and waitUntil polls until the first activity
        // has stored "1".
        payServer.server.markChannelPaid("mi")
        val first = launchMain()
        waitUntil { SharePayed.getString("payed", first) == "1" }
        // With the server stopped, the second launch's check cannot succeed, and the stored value
        // must survive it.
        payServer.server.stop()
        val activity = launchMain()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        // Three rounds go past both free limits (one quick, two advanced), so every launch
        // succeeding shows that the stored paid state is honoured.
        repeat(3) {
            activity.tap(R.id.yourButton)
            assertEquals(R.id.banzouFragment, activity.destination())
            activity.back()
            activity.tap(R.id.yourButton2)
            assertEquals(AudioEditorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
        assertEquals("1", SharePayed.getString("payed", activity))
    }
}
