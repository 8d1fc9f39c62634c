/*
 * Loads one audio file, lets the user trim it, change its speed and pitch, play it and export it
 * as an MP3 through the HMS audio editor SDK. A file comes either from a "url" argument path or
 * from a picked content Uri copied into the cache, then goes through initAudioEditor on a worker
 * thread and setupAudioUi on the main thread. The editor, timeline, lane and asset are built
 * together and are null until then, so every editing method returns early without them. The time
 * fields share one rule: durationMs, the trim bounds and playProgressMs are measured within the
 * current clip, while sourceStartMs maps that clip back onto the original file.
 */
package com.gallabex.yindiao.page1

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import com.gallabex.yindiao.MainActivity
import com.gallabex.yindiao.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.math.pow

class BanzouFragment : Fragment() {

    private lateinit var importPlaceholder: View
    private lateinit var fileInfoPanel: View
    private lateinit var audioFileName: TextView
    private lateinit var audioMetaInfo: TextView
    private lateinit var fileSizeBadge: TextView
    private lateinit var btnChangeFile: MaterialButton
    private lateinit var timelineDuration: TextView
    private lateinit var waveformView: AudioWaveformView
    private lateinit var trimRangeText: TextView
    private lateinit var trimRangeSlider: RangeSlider
    private lateinit var btnTrim: MaterialButton
    private lateinit var speedValueText: TextView
    private lateinit var speedSlider: Slider
    private lateinit var pitchValueText: TextView
    private lateinit var pitchSlider: Slider
    private lateinit var timeLabel: TextView
    private lateinit var btnPlayMain: FloatingActionButton
    private lateinit var btnExport: MaterialButton
    private lateinit var exportOverlay: ConstraintLayout
    private lateinit var exportProgress: ProgressBar
    private lateinit var exportPercentText: TextView
    private lateinit var processingLoader: ConstraintLayout

    /**
     * Registered as a property so it exists when the fragment is constructed, before it starts, as
     * the result API requires. A null Uri, as when the picker is cancelled, does nothing.
     */
    private val audioPickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { processSelectedAudio(it) }
    }

    /**
     * Replaced as a group for each newly loaded file; until the first load succeeds they stay
     * null.
     */
    private var editor: HuaweiAudioEditor? = null
    private var timeline: HAETimeLine? = null
    private var audioLane: HAEAudioLane? = null
    private var audioAsset: HAEAudioAsset? = null
    private var audioFile: File? = null
    private var isPlaying = false

    private var speed = 1.0f
    private var pitch = 0.0f

    /**
     * Length of the current clip, which shrinks after each trim; 0 when the duration could not be
     * read.
     */
    private var durationMs = 0L
    /**
     * Trim bounds in ms within the current clip, taken from the range slider's percentages.
     */
    private var trimStartMs = 0L
    private var trimEndMs = 0L
    /**
     * Offset of the current clip inside the original file; only performTrimAction advances it, and
     * initAudioEditor resets it.
     */
    private var sourceStartMs = 0L
    /**
     * Playhead within the current clip, moved by polling, scrubbing, trimming and restarting.
     */
    private var playProgressMs = 0L
    private var peaks: FloatArray = floatArrayOf()

    /**
     * Bound to the main looper so progressRunnable can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Polls the timeline every 40 ms (about 25 updates a second) while playing. It stops
     * rescheduling itself once isPlaying is false or the end is reached, where playback ends and
     * the button shows play again. If there is no timeline, the last known progress is kept.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (isPlaying) {
                // When currentTime moves past durationMs the check below stops polling and shows
                // the play icon.
                playProgressMs = timeline?.currentTime ?: playProgressMs
                updatePlaybackProgress()
                if (playProgressMs >= durationMs) {
                    isPlaying = false
                    btnPlayMain.setImageResource(android.R.drawable.ic_media_play)
                } else handler.postDelayed(this, 40)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_banzou, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupListeners()

        // 解析传入的 Bundle 参数
        speed = arguments?.getFloat("speed", 1.0f) ?: 1.0f
        pitch = arguments?.getFloat("pitch", 0.0f) ?: 0.0f
        // The sliders show the passed values; setupAudioUi applies them to the loaded asset.
        applyPreset(speed, pitch)
        // The string is used directly as a file path, not parsed as a Uri.
        val url = arguments?.getString("url")
        if (!url.isNullOrBlank()) {
            audioFile = File(url)
            initAudioEditor()
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.hideBottomNavigationView()
    }

    private fun initViews(view: View) {
        importPlaceholder = view.findViewById(R.id.importPlaceholder)
        fileInfoPanel = view.findViewById(R.id.fileInfoPanel)
        audioFileName = view.findViewById(R.id.audioFileName)
        audioMetaInfo = view.findViewById(R.id.audioMetaInfo)
        fileSizeBadge = view.findViewById(R.id.fileSizeBadge)
        btnChangeFile = view.findViewById(R.id.btnChangeFile)
        timelineDuration = view.findViewById(R.id.timelineDuration)
        waveformView = view.findViewById(R.id.waveformView)
        trimRangeText = view.findViewById(R.id.trimRangeText)
        trimRangeSlider = view.findViewById(R.id.trimRangeSlider)
        btnTrim = view.findViewById(R.id.btnTrim)
        speedValueText = view.findViewById(R.id.speedValueText)
        speedSlider = view.findViewById(R.id.speedSlider)
        pitchValueText = view.findViewById(R.id.pitchValueText)
        pitchSlider = view.findViewById(R.id.pitchSlider)
        timeLabel = view.findViewById(R.id.timeLabel)
        btnPlayMain = view.findViewById(R.id.btnPlayMain)
        btnExport = view.findViewById(R.id.btnExport)
        exportOverlay = view.findViewById(R.id.exportOverlay)
        exportProgress = view.findViewById(R.id.exportProgressIndicator)
        exportPercentText = view.findViewById(R.id.exportPercentText)
        processingLoader = view.findViewById(R.id.processingLoader)
    }

    private fun setupListeners() {
        importPlaceholder.setOnClickListener { audioPickerLauncher.launch("audio/*") }
        btnChangeFile.setOnClickListener { audioPickerLauncher.launch("audio/*") }

        // The ratio is scaled by the clip length, e.g. 0.25 of 200000 ms seeks to 50000 ms, on
        // both the timeline and the display.
        waveformView.onScrubListener = { ratio ->
            playProgressMs = (ratio * durationMs).toLong()
            timeline?.currentTime = playProgressMs
            updatePlaybackProgress()
        }

        // Slider values are percentages. For example 25 and 75 on a 120000 ms clip give 30000 and
        // 90000 ms, and the waveform gets 0.25 and 0.75.
        trimRangeSlider.addOnChangeListener { slider, _, _ ->
            trimStartMs = ((slider.values[0] / 100f) * durationMs).toLong()
            trimEndMs = ((slider.values[1] / 100f) * durationMs).toLong()
            waveformView.setTrimRange(slider.values[0] / 100f, slider.values[1] / 100f)
            updateTrimLabel()
        }

        btnTrim.setOnClickListener { performTrimAction() }

        // Also fires when applyPreset sets the value in code, so presets update the text and the
        // DSP through this path.
        speedSlider.addOnChangeListener { _, value, _ ->
            speed = value
            speedValueText.text = String.format(Locale.getDefault(), "%.1fx", speed)
            applyDspTransformation()
        }

        pitchSlider.addOnChangeListener { _, value, _ ->
            pitch = value
            // Shows a sign only for positive values and cuts off fractions: 2.0 gives "+2", -3.0
            // gives "-3", and 0 gives "0".
            pitchValueText.text = "${if (pitch > 0) "+" else ""}${pitch.toInt()} 半音"
            applyDspTransformation()
        }

        // The presets are looked up through view, which is set because this runs from
        // onViewCreated.
        view?.findViewById<TextView>(R.id.presetOriginal)?.setOnClickListener { applyPreset(1.0f, 0.0f) }
        view?.findViewById<TextView>(R.id.presetRaise)?.setOnClickListener { applyPreset(1.0f, 2.0f) }
        view?.findViewById<TextView>(R.id.presetLower)?.setOnClickListener { applyPreset(1.0f, -2.0f) }
        view?.findViewById<TextView>(R.id.presetFast)?.setOnClickListener { applyPreset(1.25f, 0.0f) }
        view?.findViewById<TextView>(R.id.presetSlow)?.setOnClickListener { applyPreset(0.8f, 0.0f) }
        view?.findViewById<TextView>(R.id.presetBright)?.setOnClickListener { applyPreset(1.08f, 4.0f) }

        btnPlayMain.setOnClickListener { togglePlayback() }
        btnExport.setOnClickListener { runAudioExport() }
    }

    /**
     * Clamps to the same 0.5–2.0 and ±12 ranges that applyDspTransformation uses. For example (3,
     * 20) becomes 2.0 and 12. The slider listeners then apply the change.
     */
    private fun applyPreset(newSpeed: Float, newPitch: Float) {
        speedSlider.value = newSpeed.coerceIn(0.5f, 2.0f)
        pitchSlider.value = newPitch.coerceIn(-12f, 12f)
    }

    private fun processSelectedAudio(uri: Uri) {
        showProcessing(true)
        Thread {
            var success = false
            try {
                // The content is copied to a real file because the editor and
                // MediaMetadataRetriever are given a file path. The suffix is .mp3 whatever the
                // real format.
                val tempFile = File.createTempFile("audio_temp_", ".mp3", requireContext().cacheDir)
                requireContext().contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                }
                // The loader stays visible here; initAudioEditor hides it once loading succeeds or
                // fails.
                activity?.runOnUiThread {
                    audioFile = tempFile
                    initAudioEditor()
                }
                success = true
            } catch (e: Exception) { success = false }

            // Only an exception while creating or copying reaches this branch.
            if (!success) {
                activity?.runOnUiThread {
                    showProcessing(false)
                    Toast.makeText(context, "导入音频失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun initAudioEditor() {
        val file = audioFile ?: return
        showProcessing(true)
        Thread {
            try {
                // Stops the editor of a previously loaded file before it is replaced.
                editor?.stopEditor()
                val haeEditor = HuaweiAudioEditor.create(requireContext()).apply { initEnvironment() }
                editor = haeEditor
                timeline = haeEditor.timeLine
                // A single lane holds a single asset placed at 0 ms.
                audioLane = timeline?.appendAudioLane()
                audioAsset = audioLane?.appendAudioAsset(file.absolutePath, 0L)

                val retriever = android.media.MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.absolutePath)
                    val dur = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // A missing or non-numeric duration gives 0, and updatePlaybackProgress then
                    // draws nothing.
                    durationMs = dur?.toLongOrNull() ?: 0L
                } finally {
                    retriever.release()
                }

                // A new file starts untrimmed, so all offsets are cleared.
                sourceStartMs = 0L
                trimStartMs = 0L
                trimEndMs = durationMs
                // Seeding with the file size gives the same decorative waveform each time the same
                // file is loaded.
                peaks = generateStablePeaks(file.length())

                // Views are touched only on the UI thread; the fields above were set on this
                // worker thread.
                activity?.runOnUiThread { setupAudioUi(file) }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    showProcessing(false)
                    Toast.makeText(context, "音频格式不支持或解析失败", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun setupAudioUi(file: File) {
        showProcessing(false)
        importPlaceholder.visibility = View.GONE
        fileInfoPanel.visibility = View.VISIBLE
        audioFileName.text = file.name
        fileSizeBadge.text = String.format(Locale.getDefault(), "%.1f MB", file.length() / 1024.0 / 1024.0)
        audioMetaInfo.text = "44.1 kHz / 本地音频"

        waveformView.setPeaks(peaks)
        waveformView.setTrimRange(0f, 1f)
        waveformView.setProgress(0f)

        // Setting the values fires the range listener, which recomputes the trim bounds as 0 and
        // durationMs.
        trimRangeSlider.values = listOf(0f, 100f)
        setControlsEnabled(true)
        // Applies any speed and pitch set before the asset existed, such as values from the
        // arguments.
        applyDspTransformation()
        updatePlaybackProgress()
        updateTrimLabel()
    }

    private fun setControlsEnabled(enabled: Boolean) {
        speedSlider.isEnabled = enabled
        pitchSlider.isEnabled = enabled
        trimRangeSlider.isEnabled = enabled
        btnTrim.isEnabled = false
        btnPlayMain.isEnabled = enabled
        btnExport.isEnabled = enabled
        // Teal when enabled, grey when disabled.
        btnPlayMain.backgroundTintList = ColorStateList.valueOf(Color.parseColor(if (enabled) "#0F766E" else "#CBD5E1"))
    }

    private fun togglePlayback() {
        val haeEditor = editor ?: return
        val currentTimeline = timeline ?: return
        if (isPlaying) {
            haeEditor.pauseTimeLine()
            isPlaying = false
            handler.removeCallbacks(progressRunnable)
            btnPlayMain.setImageResource(android.R.drawable.ic_media_play)
        } else {
            // At or past the end, playback restarts from the beginning.
            if (playProgressMs >= durationMs) {
                playProgressMs = 0L
                currentTimeline.currentTime = 0L
            }
            // Plays to the timeline's end time if it is after the playhead, otherwise to
            // durationMs.
            haeEditor.playTimeLine(playProgressMs, if (currentTimeline.endTime > playProgressMs) currentTimeline.endTime else durationMs)
            isPlaying = true
            // Posting without delay shows the first progress update at once; polling then
            // continues every 40 ms.
            handler.post(progressRunnable)
            btnPlayMain.setImageResource(android.R.drawable.ic_media_pause)
        }
    }

    private fun applyDspTransformation() {
        val asset = audioAsset ?: return
        val lane = audioLane ?: return
        // Semitones become a frequency ratio of 2^(p/12): +12 gives 2.0, -12 gives 0.5, and +2
        // gives about 1.122. The clamp matches the ±12 range of the slider.
        val pitchRatio = 2.0.pow(pitch / 12.0).toFloat().coerceIn(0.5f, 2.0f)
        val spd = speed.coerceIn(0.5f, 2.0f)
        // The same speed and ratio go to both the asset and the lane, which finds the asset by its
        // index.
        asset.setSpeed(spd, pitchRatio)
        lane.changeAssetSpeed(asset.index, spd, pitchRatio)
    }

    private fun performTrimAction() {
        val asset = audioAsset ?: return
        // The kept span must be at least 500 ms.
        if (trimEndMs - trimStartMs < 500L) {
            Toast.makeText(context, "剪切保留区间不能少于 0.5 秒", Toast.LENGTH_SHORT).show()
            return
        }

        // 通过反射写入 SDK 内部的裁剪起止字段（相对原始音频）
        if (!setAssetFieldReflection(asset, "c", sourceStartMs + trimStartMs) ||
            !setAssetFieldReflection(asset, "d", sourceStartMs + trimEndMs)) {
            Toast.makeText(context, "裁剪失败", Toast.LENGTH_SHORT).show()
            return
        }

        // Places the kept span at 0 on the timeline with its new length.
        asset.setStartTime(0L)
        asset.setEndTime(trimEndMs - trimStartMs)

        // The kept span becomes the new full duration. The slider and waveform reset to 0–100% of
        // the shorter clip; a later trim is chosen on it and written from its offset in the source.
        durationMs = trimEndMs - trimStartMs
        // For example, a 60000 ms clip trimmed to 10000–40000 gives a duration of 30000 and a
        // source start of 10000. A second trim to 5000–20000 then writes 15000 and 30000.
        sourceStartMs += trimStartMs
        playProgressMs = 0L
        trimStartMs = 0L
        trimEndMs = durationMs

        // Moves the timeline playhead to the start of the new clip, matching playProgressMs.
        timeline?.currentTime = 0L
        trimRangeSlider.values = listOf(0f, 100f)
        waveformView.setTrimRange(0f, 1f)

        updatePlaybackProgress()
        updateTrimLabel()
        Toast.makeText(context, "裁剪成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Looks for the field first on the runtime class, then on each superclass.
     * NoSuchFieldException moves up one level. Any other failure returns false, for example when
     * the field's type cannot take the boxed Long. Reaching the top without finding the field also
     * returns false.
     */
    private fun setAssetFieldReflection(asset: HAEAsset, fieldName: String, value: Long): Boolean {
        var clazz: Class<*>? = asset.javaClass
        while (clazz != null) {
            try {
                val field = clazz.getDeclaredField(fieldName)
                field.isAccessible = true
                field.set(asset, value)
                return true
            } catch (e: NoSuchFieldException) {
                clazz = clazz.superclass
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    private fun runAudioExport() {
        val haeEditor = editor ?: return

        val property = HAEAudioProperty()
        property.setEncodeFormat(86017)
        // Output is 44100 Hz with two channels.
        property.setSampleRate(44100)
        property.setChannels(2)

        // The name has one-second resolution, so two exports within the same second get the same
        // path.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val targetDir = resolveExportDir()
        if (!targetDir.exists()) targetDir.mkdirs()
        val outputPath = File(targetDir, "Tune_$timeStamp.mp3").absolutePath

        exportOverlay.visibility = View.VISIBLE
        exportProgress.progress = 0
        exportPercentText.text = "0%"

        // The callback is set before the export starts. Each handler moves to the UI thread
        // because the SDK may call it from another thread.
        haeEditor.setExportAudioCallback(object : HuaweiAudioEditor.ExportAudioCallback {
            override fun onCompileProgress(time: Long, duration: Long) {
                activity?.runOnUiThread {
                    // For example 15000 of 60000 gives 25. A duration of 0 gives 0, and results
                    // are clamped to 0–100.
                    val percent = if (duration > 0) ((time.toDouble() / duration.toDouble()) * 100).toInt().coerceIn(0, 100) else 0
                    exportProgress.progress = percent
                    exportPercentText.text = "$percent%"
                }
            }

            override fun onCompileFinished() {
                activity?.runOnUiThread {
                    exportOverlay.visibility = View.GONE
                    Toast.makeText(context, "导出成功，已保存至:\n$outputPath", Toast.LENGTH_LONG).show()
                }
            }

            override fun onCompileFailed(errCode: Int, errorMsg: String?) {
                activity?.runOnUiThread {
                    exportOverlay.visibility = View.GONE
                    Toast.makeText(context, "导出失败: $errorMsg", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The export call runs off the main thread; only an exception from the call itself is
        // reported here, while SDK failures come through onCompileFailed.
        Thread {
            try {
                haeEditor.exportAudio(property, outputPath)
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    exportOverlay.visibility = View.GONE
                    Toast.makeText(context, "导出错误: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun updatePlaybackProgress() {
        // Without a known duration the ratio below would divide by zero.
        if (durationMs <= 0L) return
        waveformView.setProgress(playProgressMs.toFloat() / durationMs.toFloat())
        timeLabel.text = formatTimeMs(playProgressMs)
        timelineDuration.text = "${formatTimeSec(playProgressMs)} / ${formatTimeSec(durationMs)}"
    }

    private fun resolveExportDir(): File {
        val context = requireContext()
        val targetSdk = context.applicationInfo.targetSdkVersion
        // On Android 13 and later, when the app also targets 13 or later, files go to the app's
        // own Music directory, or to internal filesDir if external storage is unavailable.
        // Otherwise they go to the public Music directory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetSdk >= Build.VERSION_CODES.TIRAMISU) {
            File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir, "AudioTune")
        } else {
            @Suppress("DEPRECATION")
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioTune")
        }
    }

    private fun updateTrimLabel() {
        trimRangeText.text = "${formatTimeSec(trimStartMs)} - ${formatTimeSec(trimEndMs)}"
        // Enabled only when the range is narrower than the whole clip.
        btnTrim.isEnabled = (trimStartMs > 0L || trimEndMs < durationMs)
    }

    private fun showProcessing(show: Boolean) {
        processingLoader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds a random walk of 100 bars, not values decoded from the audio. It starts at 0.45,
     * moves by at most ±0.1 per step and is clamped to 0.12–0.85. java.util.Random with the same
     * seed always gives the same bars.
     */
    private fun generateStablePeaks(seed: Long): FloatArray {
        val random = Random(seed)
        val result = FloatArray(100)
        var current = 0.45f
        for (i in 0 until 100) {
            current = (current + (random.nextFloat() - 0.5f) * 0.2f).coerceIn(0.12f, 0.85f)
            result[i] = current
        }
        return result
    }

    private fun formatTimeSec(ms: Long): String {
        // Minutes are not wrapped into hours: 125400 ms gives "02:05" and 3723000 ms gives
        // "62:03".
        val s = ms / 1000
        return "${(s / 60).toString().padStart(2, '0')}:${(s % 60).toString().padStart(2, '0')}"
    }

    private fun formatTimeMs(ms: Long): String {
        val s = ms / 1000
        // Adds tenths of a second: 125470 ms gives "02:05.4".
        return "${(s / 60).toString().padStart(2, '0')}:${(s % 60).toString().padStart(2, '0')}.${(ms % 1000) / 100}"
    }

    /**
     * Does the same steps as the pause branch of togglePlayback, so audio and polling stop when
     * the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            editor?.pauseTimeLine()
            isPlaying = false
            handler.removeCallbacks(progressRunnable)
            btnPlayMain.setImageResource(android.R.drawable.ic_media_play)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling stops before the views go away, so progressRunnable cannot touch released views.
        handler.removeCallbacks(progressRunnable)
        editor?.stopEditor()
    }
}
