/*
 * Tests the audio editor screen, BanzouFragment, and its AudioWaveformView. The screen tests cover
 * loading from the url argument or the picker, trimming, speed and pitch from arguments and
 * presets, playback timing and export; two more tests use the waveform view alone. open prepares
 * each screen test by writing a 1.5 MB file into the cache and registering its 65 s duration with
 * Robolectric's metadata shadow, then navigates with the arguments. Private state of the fragment,
 * the waveform view and the HAEAsset is read through field.
 */
package com.gallabex.yindiao.page1

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.gallabex.yindiao.MainActivity
import com.gallabex.yindiao.PayServerRule
import com.gallabex.yindiao.R
import com.gallabex.yindiao.currentFragment
import com.gallabex.yindiao.field
import com.gallabex.yindiao.idle
import com.gallabex.yindiao.launchMain
import com.gallabex.yindiao.navController
import com.gallabex.yindiao.waitUntil
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import kotlin.math.pow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class BanzouFragmentTest {
    @get:Rule val payServer = PayServerRule()

    private lateinit var activity: MainActivity
    private lateinit var fragment: BanzouFragment
    private lateinit var source: File

    private fun <T : View> v(id: Int): T = fragment.requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()

    /**
     * audioAsset is the fragment's private asset, read by reflection.
     */
    private fun asset(): HAEAsset = field(fragment, "audioAsset")

    /** Opens the editor as the app does; with a file, waits until it is loaded. */
    private fun open(withFile: Boolean = true, speed: Float = 1.0f, pitch: Float = 0.0f) {
        activity = launchMain()
        // 1_572_864 bytes is 1.5 × 1024 × 1024, which the size badge shows as "1.5 MB"; the
        // content is the bytes 0 to 255 repeated.
        source = File(activity.cacheDir, "song.mp3").apply { writeBytes(ByteArray(1_572_864) { it.toByte() }) }
        // The shadow returns 65000 ms for this path, so the timeline reads 01:05.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(source.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        // Speed and pitch are always passed, and url only when a file is wanted.
        val args = bundleOf("speed" to speed, "pitch" to pitch)
        if (withFile) args.putString("url", source.absolutePath)
        navController(activity).navigate(R.id.banzouFragment, args)
        idle()
        fragment = currentFragment(activity) as BanzouFragment
        // Loading finishes off the main thread, and the file panel turning visible marks that it
        // is done.
        if (withFile) waitUntil { v<View>(R.id.fileInfoPanel).visibility == View.VISIBLE }
    }

    @Test
    fun loadsTheFileNamedByTheUrlArgument() {
        open()
        assertEquals("song.mp3", text(R.id.audioFileName))
        assertEquals("1.5 MB", text(R.id.fileSizeBadge))
        // The waveform keeps 100 peak values for the loaded file.
        assertEquals(100, field<FloatArray>(v(R.id.waveformView), "peaks").size)
        assertEquals("00:00 / 01:05", text(R.id.timelineDuration))
    }

    @Test
    fun loadsAFileChosenInThePicker() {
        open(withFile = false)
        val bytes = "picked audio".toByteArray()
        val uri = Uri.parse("content://media/audio/7")
        // The content resolver returns these bytes for the uri, in place of a media store entry.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        v<View>(R.id.importPlaceholder).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, started.action)
        assertEquals("audio/*", started.type)
        // Delivers the picker's result to the fragment as if the user had chosen the uri.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil { v<View>(R.id.fileInfoPanel).visibility == View.VISIBLE }
        // The picked file is copied into the cache under the name the screen shows, and the copy
        // must match byte for byte.
        val copy = File(activity.cacheDir, text(R.id.audioFileName))
        assertArrayEquals(bytes, copy.readBytes())
    }

    @Test
    fun trimKeepsTheChosenSpanAsTheWholeClip() {
        open()
        val slider = v<RangeSlider>(R.id.trimRangeSlider)
        // The slider runs from 0 to 100 percent of the clip: 10% of 65000 ms is 6500 ms (00:06)
        // and 50% is 32500 ms (00:32), so the kept span is 26 s.
        slider.values = listOf(10f, 50f)
        assertEquals("00:06 - 00:32", text(R.id.trimRangeText))
        assertTrue(v<View>(R.id.btnTrim).isEnabled)
        v<View>(R.id.btnTrim).performClick()
        assertEquals("00:00 / 00:26", text(R.id.timelineDuration))
        assertEquals(6500L, field<Long>(asset(), "c", HAEAsset::class.java))
        assertEquals(32500L, field<Long>(asset(), "d", HAEAsset::class.java))
        // After trimming, the slider returns to the full range and the trim button stays disabled
        // until the range changes.
        assertEquals(listOf(0f, 100f), slider.values)
        assertFalse(v<View>(R.id.btnTrim).isEnabled)
        assertEquals("裁剪成功", ShadowToast.getTextOfLatestToast())
        // A second trim is measured on the shorter clip but kept relative to the source.
        slider.values = listOf(50f, 100f)
        v<View>(R.id.btnTrim).performClick()
        // 50% to 100% of the 26000 ms clip is 13000 to 26000 ms; adding the earlier 6500 ms start
        // gives 19500 and 32500.
        assertEquals(19500L, field<Long>(asset(), "c", HAEAsset::class.java))
        assertEquals(32500L, field<Long>(asset(), "d", HAEAsset::class.java))
    }

    @Test
    fun trimRefusesToKeepLessThanHalfASecond() {
        open()
        // 10% to 10.5% of 65000 ms is 6500 to 6825 ms, a 325 ms span, which is below the 500 ms
        // minimum.
        v<RangeSlider>(R.id.trimRangeSlider).values = listOf(10f, 10.5f)
        v<View>(R.id.btnTrim).performClick()
        assertEquals("剪切保留区间不能少于 0.5 秒", ShadowToast.getTextOfLatestToast())
        assertEquals("00:00 / 01:05", text(R.id.timelineDuration))
        // The refused trim leaves the asset spanning the full 65000 ms.
        assertEquals(65000L, field<Long>(asset(), "d", HAEAsset::class.java) - field<Long>(asset(), "c", HAEAsset::class.java))
    }

    @Test
    fun speedAndPitchArgumentsSetSlidersLabelsAndTheAsset() {
        open(speed = 1.5f, pitch = 3f)
        // The pitch slider is in semitones, while the asset holds the ratio 2^(3/12), about 1.189.
        assertEquals(1.5f, v<Slider>(R.id.speedSlider).value, 0f)
        assertEquals(3f, v<Slider>(R.id.pitchSlider).value, 0f)
        assertEquals(String.format("%.1fx", 1.5f), text(R.id.speedValueText))
        assertEquals("+3 半音", text(R.id.pitchValueText))
        assertEquals(1.5f, field<Float>(asset(), "speed"), 1e-6f)
        assertEquals(2.0.pow(3 / 12.0).toFloat(), field<Float>(asset(), "pitch"), 1e-6f)
    }

    @Test
    fun presetsSetSlidersLabelsAndTheAssetSpeedAndPitch() {
        open()
        listOf(
            Triple(R.id.presetRaise, 1.0f, 2f), Triple(R.id.presetLower, 1.0f, -2f),
            Triple(R.id.presetFast, 1.25f, 0f), Triple(R.id.presetSlow, 0.8f, 0f),
            Triple(R.id.presetBright, 1.08f, 4f), Triple(R.id.presetOriginal, 1.0f, 0f)
        ).forEach { (id, speed, semis) ->
            v<View>(id).performClick()
            assertEquals(speed, v<Slider>(R.id.speedSlider).value, 0f)
            assertEquals(semis, v<Slider>(R.id.pitchSlider).value, 0f)
            assertEquals(String.format("%.1fx", speed), text(R.id.speedValueText))
            // The label gets a plus sign only when positive, so 2 shows "+2", 0 shows "0", and -2
            // shows "-2" from the number itself.
            assertEquals((if (semis > 0) "+" else "") + "${semis.toInt()} 半音", text(R.id.pitchValueText))
            assertEquals(speed, field<Float>(asset(), "speed"), 1e-6f)
            // For example, -2 semitones gives a ratio of 2^(-2/12), about 0.891.
            assertEquals(2.0.pow(semis / 12.0).toFloat(), field<Float>(asset(), "pitch"), 1e-6f)
        }
    }

    @Test
    fun playMovesProgressAndPauseStopsIt() {
        open()
        // Frames would otherwise push the clock 15 ms each, shifting the 40 ms ticks off the 2 s mark.
        ShadowChoreographer.setPaused(true)
        // idleFor moves the main looper's clock forward and runs the ticks due in that time.
        val looper = shadowOf(Looper.getMainLooper())
        val progress = { field<Float>(v(R.id.waveformView), "progress") }
        v<View>(R.id.btnPlayMain).performClick()
        // Two seconds of playback give 00:02.0 and progress 2000/65000, about 0.0308.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("00:02.0", text(R.id.timeLabel))
        assertEquals(2000f / 65000f, progress(), 1e-6f)
        // The second press pauses, so two more seconds change neither the time nor the progress.
        v<View>(R.id.btnPlayMain).performClick()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("00:02.0", text(R.id.timeLabel))
        assertEquals(2000f / 65000f, progress(), 1e-6f)
        // Played to the end, playback stops there, and one press plays again from the start.
        v<View>(R.id.btnPlayMain).performClick()
        // The earlier 2 s plus 64 s passes the 65 s length, and the time stops at 01:05.0.
        looper.idleFor(Duration.ofSeconds(64))
        assertEquals("01:05.0", text(R.id.timeLabel))
        // Pressing again at the end restarts from 0, so 2 s later the label reads 00:02.0.
        v<View>(R.id.btnPlayMain).performClick()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("00:02.0", text(R.id.timeLabel))
    }

    @Test
    fun exportWritesTheTuneToTheAppMusicFolder() {
        open()
        v<View>(R.id.btnExport).performClick()
        // The overlay appears on the click itself and turns GONE once the export finishes.
        assertEquals(View.VISIBLE, v<View>(R.id.exportOverlay).visibility)
        waitUntil { v<View>(R.id.exportOverlay).visibility == View.GONE }
        assertEquals("100%", text(R.id.exportPercentText))
        val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "AudioTune")
        // single throws unless exactly one Tune_*.mp3 file exists in AudioTune under the app's
        // Music folder.
        val out = dir.listFiles()!!.single { it.name.startsWith("Tune_") && it.name.endsWith(".mp3") }
        // With default speed and pitch and no trim, the test expects the export to be
        // byte-identical to the source.
        assertArrayEquals(source.readBytes(), out.readBytes())
        val toast = ShadowToast.getTextOfLatestToast().toString()
        // The toast text doubles as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(toast, toast.startsWith("导出成功") && toast.contains(out.absolutePath))
    }

    @Test
    fun waveformTouchReportsTheRatioAcrossItsWidth() {
        // layout gives the view a 200 px width without any parent.
        val view = AudioWaveformView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 200, 50) }
        var scrubbed = -1f
        view.onScrubListener = { scrubbed = it }
        // A touch at x 50 on a 200 px width reports 50 / 200 = 0.25.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        assertEquals(0.25f, scrubbed, 1e-6f)
    }

    @Test
    fun waveformTrimRangeIsNeverInverted() {
        val view = AudioWaveformView(RuntimeEnvironment.getApplication())
        // Given start 0.8 and end 0.3, the view must not store an inverted range; only the order
        // of the stored values is checked.
        view.setTrimRange(0.8f, 0.3f)
        assertTrue(field<Float>(view, "trimEnd") >= field<Float>(view, "trimStart"))
    }
}
