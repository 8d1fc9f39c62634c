/*
 * Runs the app's home screen: it fills a WebView with an inline feature showcase, wires a speed
 * and pitch preview of a bundled clip, and gates two editors behind a paid flag with free-use
 * counters in shared preferences. The paid flag starts false. It is filled by a background HTTP
 * status check started in onCreateView, and by reads of the SharePayed "payed" entry in isPaidNow.
 * The quick editor allows one free open and the advanced editor two before sending the user to
 * payFragment. The advanced editor also needs media or storage permission first, and the
 * permission result re-enters the launch path.
 */
package com.gallabex.yindiao.page1

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.huawei.hms.audioeditor.sdk.LaunchCallback
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.gallabex.yindiao.MainActivity
import com.gallabex.yindiao.R
import com.gallabex.yindiao.SharePayed
import com.gallabex.yindiao.databinding.FragmentHomeBinding
import java.io.File
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

@Suppress("DEPRECATION")
class HomeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window, so
     * every listener that touches it must only run while the view exists.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Cached paid flag; nothing here resets it to false once true. It is written from the IO
     * coroutine in checkPaymentStatus and read on the main thread.
     */
    private var payed = false

    private val sharedPreferences by lazy {
        requireActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }
    /**
     * Counters under these keys count free uses; they only grow, and only while the paid flag is
     * false.
     */
    private val speedEditorCountKey = "KEY_SPEED_EDITOR_COUNT"
    private val advancedEditorCountKey = "KEY_ADVANCED_EDITOR_COUNT"
    private var previewPlayer: MediaPlayer? = null
    /**
     * Slider values are kept here so applyPreviewParams can apply them to a player created after
     * the sliders moved; pitch is in semitones, speed a plain multiplier.
     */
    private var previewSpeed = 1f
    private var previewPitch = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setupFeatureShowcaseWebView(binding.homeWebView)
        setupPreviewControls()
        // The check finishes asynchronously, so a tap right after the view appears decides through
        // isPaidNow and the stored value.
        checkPaymentStatus()

        root.findViewById<Button>(R.id.button_setting).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_settingFragment)
        }
        root.findViewById<Button>(R.id.yourButton).setOnClickListener {
            // Unpaid case: a stored count of 0 allows one open and stores 1; from 1 on, the tap
            // goes to payFragment. Example: first tap reads 0, opens and stores 1; second tap
            // reads 1 and shows the pay screen.
            if (isPaidNow()) navigateToSpeedFragment()
            else {
                val count = sharedPreferences.getInt(speedEditorCountKey, 0)
                if (count < 1) {
                    sharedPreferences.edit().putInt(speedEditorCountKey, count + 1).apply()
                    navigateToSpeedFragment()
                } else findNavController().navigate(R.id.payFragment)
            }
        }
        root.findViewById<Button>(R.id.yourButton2).setOnClickListener {
            // Permission is checked before the paid gate, so a user without permission does not
            // use up a free try.
            if (hasStoragePermission()) handleAdvancedEditorLaunch() else requestStoragePermission()
        }
        return root
    }

    private fun setupFeatureShowcaseWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // The page is inline and self-contained; the asset base URL only affects relative
        // references, and this markup has none.
        webView.loadDataWithBaseURL("file:///android_asset/", """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="utf-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                <style>
                    * { box-sizing: border-box; }
                    body { margin:0; background:#F6F6F6; font-family:-apple-system,BlinkMacSystemFont,'Segoe UI',sans-serif; color:#111827; -webkit-tap-highlight-color:transparent; }
                    .wrap { padding:16px 18px 8px; }
                    .hero { padding:17px 18px; border-radius:22px; background:linear-gradient(135deg,#111827,#334155); color:white; box-shadow:0 14px 30px rgba(15,23,42,.10); }
                    .tag { display:inline-block; padding:5px 9px; border-radius:999px; background:rgba(255,255,255,.14); font-size:10px; font-weight:800; letter-spacing:.8px; }
                    h1 { margin:10px 0 6px; font-size:22px; line-height:1.15; letter-spacing:.2px; }
                    .sub { margin:0; color:#D1FAE5; font-size:12px; line-height:1.58; }
                    .grid { display:grid; gap:10px; margin-top:12px; }
                    .card { display:flex; gap:11px; padding:13px; border-radius:18px; background:#fff; border:1px solid #E5E7EB; box-shadow:0 8px 18px rgba(15,23,42,.05); }
                    .icon { width:36px; height:36px; border-radius:13px; display:flex; align-items:center; justify-content:center; font-size:18px; flex:0 0 auto; font-weight:900; }
                    .a { background:#F1F5F9; color:#475569; }
                    .b { background:#F8FAFC; color:#475569; }
                    h3 { margin:0 0 4px; font-size:13px; color:#111827; }
                    p { margin:0; font-size:11px; color:#64748B; line-height:1.48; }
                </style>
            </head>
            <body>
                <div class="wrap">
                    <section class="hero">
                        <span class="tag">AUDIO STUDIO</span>
                        <h1>移动端音频变调工作台</h1>
                        <p class="sub">快速调音、波形剪辑、高级音频编辑，一次完成导入、处理、试听与导出。</p>
                    </section>
                    <section class="grid">
                        <div class="card"><div class="icon a">♪</div><div><h3>快捷变速变调</h3><p>导入音频后可调速度、音调，支持试听、裁剪和本地导出。</p></div></div>
                        <div class="card"><div class="icon b">✦</div><div><h3>高级音频编辑器</h3><p>进入完整工作台，进行分割、音量、均衡、人声处理和音效编辑。</p></div></div>
                    </section>
                </div>
            </body>
            </html>
        """.trimIndent(), "text/html", "utf-8", null)
    }

    private fun setupPreviewControls() {
        binding.previewSpeedSlider.addOnChangeListener { _, value, _ ->
            previewSpeed = value
            // One decimal place, so 1.25 shows as "1.3x".
            binding.previewSpeedValue.text = String.format("%.1fx", value)
            applyPreviewParams()
        }
        binding.previewPitchSlider.addOnChangeListener { _, value, _ ->
            previewPitch = value
            // Positive values get an explicit plus sign; toInt truncates toward zero, so 2.7 shows
            // "+2" and -2.7 shows "-2".
            binding.previewPitchValue.text = if (value > 0) "+${value.toInt()}" else value.toInt().toString()
            applyPreviewParams()
        }
        binding.previewPlayButton.setOnClickListener { togglePreview() }
    }

    private fun togglePreview() {
        // A playing preview is paused. Otherwise the player is created once from R.raw.banzou, the
        // current slider values are applied and playback starts. The completion listener rewinds
        // to 0 so the next play starts over.
        val player = previewPlayer
        if (player != null && player.isPlaying) {
            player.pause()
            binding.previewPlayButton.text = "播放示例"
            return
        }
        if (previewPlayer == null) {
            previewPlayer = MediaPlayer.create(requireContext(), R.raw.banzou).apply {
                setOnCompletionListener {
                    binding.previewPlayButton.text = "播放示例"
                    seekTo(0)
                }
            }
        }
        // Applied before start so a newly created player picks up slider values set while no
        // player existed.
        applyPreviewParams()
        previewPlayer?.start()
        binding.previewPlayButton.text = "暂停预览"
    }

    private fun applyPreviewParams() {
        val player = previewPlayer ?: return
        // Semitones become a frequency ratio 2^(n/12), clamped to 0.5..2.0: +12 gives 2.0, -12
        // gives 0.5, +7 gives about 1.498. Speed is clamped to the same range. Without a player
        // this returns early, and the stored values are used later.
        val pitchFactor = 2.0.pow(previewPitch / 12.0).toFloat().coerceIn(0.5f, 2.0f)
        val wasPlaying = player.isPlaying
        player.playbackParams = PlaybackParams()
            .setSpeed(previewSpeed.coerceIn(0.5f, 2.0f))
            .setPitch(pitchFactor)
        // A non-zero speed starts a paused player, so a paused preview stays paused.
        if (!wasPlaying && player.isPlaying) player.pause()
    }

    private fun navigateToSpeedFragment() {
        // Opens the quick editor with an empty url, speed 1.0 and pitch 0, not the preview slider
        // values.
        findNavController().navigate(R.id.banzouFragment, Bundle().apply {
            putString("url", "")
            putFloat("speed", 1.0f)
            putFloat("pitch", 0.0f)
        })
    }

    // --- 权限逻辑区 ---
    private fun hasStoragePermission(): Boolean {
        // 从 Android 13 (API 33) 开始，targetSdkVersion >= 33 时使用细分权限
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetSdkAtLeast33()) {
            // On API 33+ with target 33+, both audio and video media permissions must be held;
            // otherwise only the legacy read permission is checked.
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        AlertDialog.Builder(requireContext())
            .setTitle("权限申请")
            .setMessage("高级音频编辑器需要访问您设备中的音频媒体，以便导入音源文件进行处理。")
            .setPositiveButton("去授权") { _, _ ->
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetSdkAtLeast33()) {
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    // Write is requested alongside read here, but hasStoragePermission checks only
                    // read, so read alone decides whether the editor opens.
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // Fragment requestPermissions delivers the result to onRequestPermissionsResult;
                // the code 123 must match the check there.
                requestPermissions(permissions, 123)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            // Re-checks the actual permission state instead of reading grantResults, so the launch
            // runs only when every permission hasStoragePermission needs is held.
            if (hasStoragePermission()) {
                handleAdvancedEditorLaunch()
            } else {
                Toast.makeText(context, "未获得读取权限，高级编辑器无法访问文件", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleAdvancedEditorLaunch() {
        if (isPaidNow()) launchAudioEditor()
        else {
            // Same gate as the quick editor but with two free uses: reads of 0 and 1 launch and
            // store 1 and 2; at 2 the tap goes to payFragment. The count is stored before
            // launchAudioEditor runs, whatever its outcome.
            val count = sharedPreferences.getInt(advancedEditorCountKey, 0)
            if (count < 2) {
                sharedPreferences.edit().putInt(advancedEditorCountKey, count + 1).apply()
                launchAudioEditor()
            } else findNavController().navigate(R.id.payFragment)
        }
    }

    private fun isPaidNow(): Boolean {
        // Storage is read only while the flag is false; a stored "1" makes it true for the rest of
        // this fragment instance.
        if (!payed) payed = SharePayed.getString("payed", requireContext()) == "1"
        return payed
    }

    /**
     * 启动华为 HMS 音频编辑器
     */
    private fun launchAudioEditor() {
        // Failures surface two ways: the callback's onFailed shows the SDK's message, and any
        // exception while building or launching shows a generic toast.
        try {
            // These ID lists are passed to the builder unchanged and in the order written.
            val customMenu = arrayListOf(100)
            val secondMenu = arrayListOf(200, 201, 203, 202, 210, 204, 211, 102)

            val launchOptionBuilder = AudioEditorLaunchOption.Builder()
                .setCustomMenuList(customMenu)
                .setSecondMenuList(secondMenu)
                .setDraftMode(AudioEditorLaunchOption.DraftMode.SAVE_DRAFT)

            // 如果 targetSdk < 33，显式指定导出路径
            if (!targetSdkAtLeast33()) {
                launchOptionBuilder.setExportPath(resolveHuaweiEditorExportPath())
            }

            val launchOption = launchOptionBuilder.build()

            HAEUIManager.getInstance().launchEditorActivity(requireContext(), launchOption,
                object : LaunchCallback() {
                    override fun onFailed(errCode: Int, errMsg: String?) {
                        Toast.makeText(requireContext(), "启动失败: $errMsg", Toast.LENGTH_SHORT).show()
                    }
                }
            )
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "调用高级编辑模块异常", Toast.LENGTH_SHORT).show()
        }
    }

    private fun resolveHuaweiEditorExportPath(): String {
        // Public Music directory, created when absent; the returned path ends with a separator so
        // a file name can be appended directly.
        val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        if (!musicDir.exists()) musicDir.mkdirs()
        return musicDir.absolutePath + File.separator
    }

    private fun targetSdkAtLeast33(): Boolean {
        // Compares the app's declared target SDK, not the device version; callers combine the two
        // checks.
        return requireContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    }

    private fun checkPaymentStatus() {
        // A new IO scope not bound to the fragment's lifecycle; the blocking execute call runs off
        // the main thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val url = "http://pay.example/panduanzhifu/yindiao3.php?channel=mi"
            val client = OkHttpClient()
            try {
                // use closes the response once the body has been read.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        response.body?.string()?.let { jsonData ->
                            val status = JSONObject(jsonData).optString("status")
                            // Only status "payed" stores "1" and sets the flag. Any other status,
                            // or an exception, falls back to the stored value, so a saved paid
                            // state is kept. An unsuccessful response leaves the flag as it was.
                            if (status == "payed") {
                                SharePayed.putString("payed", "1", requireContext())
                                payed = true
                            } else {
                                payed = SharePayed.getString("payed", requireContext()) == "1"
                            }
                        }
                    }
                }
            } catch (_: Exception) {
                payed = SharePayed.getString("payed", requireContext()) == "1"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast requires the host to be MainActivity. The bar is hidden, then shown again
        // unless the activity reports isShowing.
        val mainActivity = activity as MainActivity
        mainActivity.hideBottomNavigationView()
        if (!mainActivity.isShowing) mainActivity.showBottomNavigationView()
    }

    override fun onDestroyView() {
        // The player is released before the binding is cleared, because its completion listener
        // writes to binding.
        previewPlayer?.release()
        previewPlayer = null
        super.onDestroyView()
        // Cleared after super so no view reference outlives the view lifecycle.
        _binding = null
    }
}
