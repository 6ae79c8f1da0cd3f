/*
 * Replacement for the chart view of the same name, which is not served here: a plain View that
 * draws the points it is given with Canvas, one slot per x value, the data sets' bars side by side.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.data.BarData

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {
    override fun drawData(canvas: Canvas, data: BarData) {
        val slots = data.dataSets.flatMap { set -> set.entries.map { it.x } }.distinct().sorted()
        val maxY = data.dataSets.flatMap { it.entries }.maxOf { it.y }
        val slotWidth = (width - 2 * padding) / slots.size
        val barWidth = slotWidth * 0.8f / data.dataSets.size
        paint.style = Paint.Style.FILL
        // Sets stand side by side; the library overlaps them without groupBars.
        data.dataSets.forEachIndexed { i, set ->
            paint.color = set.color
            set.entries.forEach { e ->
                val left = padding + slots.indexOf(e.x) * slotWidth + slotWidth * 0.1f + i * barWidth
                canvas.drawRect(left, yOf(e.y, maxY), left + barWidth, height - padding, paint)
            }
        }
    }
}
