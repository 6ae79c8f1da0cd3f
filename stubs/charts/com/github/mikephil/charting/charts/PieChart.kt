/*
 * Replacement for the chart view of the same name, which is not served here: a plain View that
 * draws the points it is given with Canvas, each slice's angle its share of the total.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.data.PieData

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs) {
    override fun drawData(canvas: Canvas, data: PieData) {
        val set = data.dataSets.first()
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        val radius = minOf(width, height) / 2f - padding
        val oval = RectF(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        paint.style = Paint.Style.FILL
        var start = -90f
        set.entries.forEachIndexed { i, e ->
            val sweep = if (total > 0) e.value / total * 360f else 0f
            paint.color = set.colors[i % set.colors.size]
            // Solid slices, without the centre hole the library draws by default.
            canvas.drawArc(oval, start, sweep, true, paint)
            start += sweep
        }
    }
}
