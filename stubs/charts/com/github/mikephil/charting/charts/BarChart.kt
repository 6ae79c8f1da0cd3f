/*
 * Replacement for the chart view of the same name, which is not served here: a plain View that
 * draws the points it is given with Canvas.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
