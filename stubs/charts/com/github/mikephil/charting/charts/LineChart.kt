/*
 * Replacement for the chart view of the same name, which is not served here: a plain View that
 * draws the points it is given with Canvas, one line per data set, x scaled across the width.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.data.LineData

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<LineData>(context, attrs) {
    override fun drawData(canvas: Canvas, data: LineData) {
        val entries = data.dataSets.flatMap { it.entries }
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val maxY = entries.maxOf { it.y }
        fun xOf(x: Float) = padding + (if (maxX > minX) (x - minX) / (maxX - minX) else 0.5f) * (width - 2 * padding)
        paint.strokeWidth = 2 * resources.displayMetrics.density
        data.dataSets.forEach { set ->
            paint.color = set.color
            // Sorted here; the library expects each set's entries already in x order.
            val points = set.entries.sortedBy { it.x }
            val path = Path()
            points.forEachIndexed { i, e ->
                if (i == 0) path.moveTo(xOf(e.x), yOf(e.y, maxY)) else path.lineTo(xOf(e.x), yOf(e.y, maxY))
            }
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.FILL
            points.forEach { canvas.drawCircle(xOf(it.x), yOf(it.y, maxY), paint.strokeWidth * 1.5f, paint) }
        }
    }
}
