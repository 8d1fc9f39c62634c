/*
 * Draws peak values as rounded bars centred on the vertical midline, with overlays over the areas
 * outside the trim range and a white playhead line at the progress fraction. Callers push data
 * through the setters, and each setter calls invalidate so onDraw repaints. Touches become a 0–1
 * fraction passed to onScrubListener; the view does not move its own playhead, so the listener
 * must call setProgress.
 */
package com.gallabex.yindiao.page1

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class AudioWaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#22D3EE") }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#334155") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 3f }
    private val trimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33F59E0B") }

    private var peaks = floatArrayOf()
    private var progress = 0f
    private var trimStart = 0f
    private var trimEnd = 1f
    var onScrubListener: ((Float) -> Unit)? = null

    fun setPeaks(values: FloatArray) { peaks = values; invalidate() }
    fun setProgress(value: Float) { progress = value.coerceIn(0f, 1f); invalidate() }
    /**
     * The end is clamped to no less than the start, so an inverted pair like (0.7, 0.3) collapses
     * to 0.7..0.7.
     */
    fun setTrimRange(start: Float, end: Float) { trimStart = start.coerceIn(0f, 1f); trimEnd = end.coerceIn(trimStart, 1f); invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat(); val height = height.toFloat()
        canvas.drawColor(Color.parseColor("#0F172A"))
        canvas.drawRect(0f, 0f, width * trimStart, height, trimPaint)
        canvas.drawRect(width * trimEnd, 0f, width, height, trimPaint)

        // Without data, draw an alternating placeholder pattern
        val data = if (peaks.isEmpty()) FloatArray(64) { if (it % 2 == 0) 0.35f else 0.65f } else peaks
        // Each bar gets a 3px gap: width 400 with 64 bars gives (400 − 192) / 64 = 3.25px, and
        // bars never go below 3px.
        val barWidth = maxOf(3f, (width - data.size * 3f) / data.size)
        data.forEachIndexed { index, peak ->
            val x = index * (barWidth + 3f)
            // Dividing by size − 1 maps the last bar to exactly 1, and maxOf avoids dividing by
            // zero for one bar.
            val binProgress = index.toFloat() / maxOf(1, data.size - 1)
            val paint = if (binProgress in trimStart..trimEnd) wavePaint else inactivePaint
            val centerY = height / 2f
            // Clamping keeps silent bars visible and loud bars clear of the top and bottom edges.
            val amplitude = peak.coerceIn(0.08f, 0.92f) * height / 2f
            canvas.drawRoundRect(x, centerY - amplitude, minOf(x + barWidth, width), centerY + amplitude, barWidth, barWidth, paint)
        }
        canvas.drawLine(width * progress, 0f, width * progress, height, progressPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            onScrubListener?.invoke((event.x / width).coerceIn(0f, 1f))
        }
        // Consuming every event keeps MOVE events arriving after DOWN.
        return true
    }
}
