/*
 * Replacement for the chart library's data classes, which are not served here: only what the
 * dashboard card calls. Entries, the data sets that name and colour them, and the data a chart draws.
 */
package com.github.mikephil.charting.data

import android.graphics.Color

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

/** A pie slice: its value (kept as y) and its label. */
class PieEntry(value: Float, val label: String) : Entry(0f, value) {
    val value get() = y
}

/** A named series drawn in one colour; a pie data set gives each slice its own colour. */
open class DataSet<T : Entry>(val entries: List<T>, val label: String) {
    var colors: List<Int> = listOf(Color.DKGRAY)
    var color: Int
        get() = colors.first()
        set(value) {
            colors = listOf(value)
        }
}

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label)

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

class PieDataSet(entries: List<PieEntry>, label: String) : DataSet<PieEntry>(entries, label)

open class ChartData<T : DataSet<*>>(val dataSets: List<T>)

class LineData(vararg dataSets: LineDataSet) : ChartData<LineDataSet>(dataSets.toList())

class BarData(vararg dataSets: BarDataSet) : ChartData<BarDataSet>(dataSets.toList())

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(listOf(dataSet))
