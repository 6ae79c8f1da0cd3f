/*
 * Replacement for the chart library's base view, which is not served here: a plain View holding the
 * data it is given; each chart draws it with Canvas, or a "no data" line when there is none.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.github.mikephil.charting.data.ChartData

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: T? = null
        set(value) {
            // Assigning data redraws here; the library only redraws after invalidate() is called.
            field = value
            invalidate()
        }

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val padding get() = 8 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data?.dataSets.orEmpty().all { it.entries.isEmpty() }) {
            paint.style = Paint.Style.FILL
            paint.color = Color.GRAY
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText("暂无数据", width / 2f, height / 2f, paint)
        } else {
            drawData(canvas, data!!)
        }
    }

    /** Draws data that holds at least one entry. */
    protected abstract fun drawData(canvas: Canvas, data: T)

    /** The vertical position of a value, with zero at the bottom and the largest value at the top. */
    protected fun yOf(value: Float, max: Float) = height - padding - (if (max > 0) value / max else 0f) * (height - 2 * padding)
}
