/*
 * Shows a view model's dashboard metrics inside a card. attach connects the time-range chips, the
 * refresh button and the on/off switch to DashboardViewModel, then collects its days, enabled and
 * state flows in the owner's lifecycle scope. Each combined (enabled, state) pair goes through
 * render, which sets which containers are visible and the colour of the status dot. On success,
 * show fills every metric text and the line, bar and pie charts. Number formatting lives in count,
 * percent and bytes, which all use Locale.US so digits and separators do not change with the
 * device language.
 */
package com.talnotec.upworker.feature.dashboard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.talnotec.upworker.R
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.DashboardMetrics
import com.talnotec.upworker.core.model.HealthStatus
import com.talnotec.upworker.core.model.TimeSeriesPoint
import com.talnotec.upworker.databinding.CardDashboardBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale

/** The dashboard card on Home: a frame holding the card_dashboard layout. */
class DashboardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * attachToParent is true, so the inflated layout's root is added as a child of this frame when
     * the view is constructed.
     */
    val binding: CardDashboardBinding = CardDashboardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Maps chip id to day count and is read both ways: chip to days in the checked listener, and
     * days to chip in the days collector. The view model's days must be one of 1, 7 or 30, because
     * the reverse lookup uses first, which throws when nothing matches.
     */
    private val chipDays = mapOf(R.id.chip1Day to 1, R.id.chip7Days to 7, R.id.chip30Days to 30)

    /** Wires the chips, refresh and the switch to the view model and shows its state while the owner lives. */
    fun attach(viewModel: DashboardViewModel, owner: LifecycleOwner) = with(binding) {
        // With no chip checked, the id list is empty and firstOrNull gives null, so the map lookup
        // yields null and setDays is not called. With several chips checked, only the first id
        // counts.
        timeRangeChipGroup.setOnCheckedStateChangeListener { _, ids -> chipDays[ids.firstOrNull()]?.let(viewModel::setDays) }
        refreshButton.setOnClickListener { viewModel.refresh() }
        dashboardSwitch.setOnCheckedChangeListener { _, on -> viewModel.setEnabled(on) }
        // Both collectors run in the owner's lifecycleScope and stop when the owner is destroyed.
        owner.lifecycleScope.launch {
            viewModel.days.collect { days ->
                chipDays.entries.first { it.value == days }.let { timeRangeChipGroup.check(it.key) }
                timeRangeHintText.text = "最近 $days 天"
            }
        }
        owner.lifecycleScope.launch {
            // combine emits as soon as both StateFlows have a value, which is immediately, and
            // again whenever either one changes. So render always gets the latest pair.
            viewModel.enabled.combine(viewModel.state) { on, state -> on to state }.collect { (on, state) -> render(on, state) }
        }
    }

    private fun render(enabled: Boolean, state: UiState<DashboardMetrics>) = with(binding) {
        // Like the chip check, this fires the switch listener, and setEnabled ignores the
        // unchanged value.
        dashboardSwitch.isChecked = enabled
        timeRangeChipGroup.isVisible = enabled
        timeRangeHintText.isVisible = enabled
        refreshButton.isEnabled = enabled
        // At most one of the three containers is visible, and none while the card is off. Empty
        // shares the error container with Error.
        loadingContainer.isVisible = enabled && state is UiState.Loading
        errorContainer.isVisible = enabled && (state is UiState.Error || state is UiState.Empty)
        contentContainer.isVisible = enabled && state is UiState.Success
        // The off state takes precedence over any load state. Error and Empty both fall to the
        // else branch, so a card with no account shows the failure status in the error colour.
        val (status, color) = when {
            !enabled -> "仪表盘已关闭" to R.color.purple_700
            state is UiState.Success -> statusOf(state.data.status)
            state is UiState.Loading -> "加载中…" to R.color.md_theme_tertiary
            else -> "加载失败" to R.color.md_theme_error
        }
        statusText.text = status
        statusIndicator.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        // Runs even while the card is off, only filling hidden views. Loading leaves the last
        // shown values in place under the hidden content.
        when (state) {
            is UiState.Success -> show(state.data)
            is UiState.Error -> errorText.text = state.message ?: "加载失败"
            UiState.Empty -> errorText.text = "请先添加并选择一个账号"
            UiState.Loading -> Unit
        }
    }

    /**
     * Maps each health level to its status text and the colour resource for the indicator.
     */
    private fun statusOf(status: HealthStatus) = when (status) {
        HealthStatus.HEALTHY -> "运行正常" to R.color.md_theme_success
        HealthStatus.WARNING -> "需要关注" to R.color.md_theme_tertiary
        HealthStatus.CRITICAL -> "错误率过高" to R.color.md_theme_error
    }

    /**
     * Called only for Success. Writes every metric text, then replaces the data of all three
     * charts.
     */
    private fun show(m: DashboardMetrics) = with(binding) {
        totalRequestsText.text = count(m.totalRequests)
        cacheHitRateText.text = percent(m.cacheHitRate)
        bandwidthText.text = bytes(m.bandwidthBytes)
        workersInvocationsText.text = count(m.workersInvocations)
        errorRateText.text = percent(m.workersErrorRate)
        cpuTimeText.text = count(m.workersSubrequests)
        threatsBlockedText.text = count(m.threatsBlocked)
        pageViewsText.text = count(m.pageViews)
        uniqueVisitorsText.text = count(m.uniqueVisitors)
        dataSavedText.text = bytes(m.dataSaved)
        encryptedRateText.text = percent(m.encryptedRequestRate)
        originBandwidthText.text = bytes(m.originBandwidth)
        // Two decimals: for example, 3.456 pages per visit shows as 3.46.
        pagesPerVisitText.text = String.format(Locale.US, "%.2f", m.pagesPerVisit)
        avgRequestSizeText.text = bytes(m.avgRequestSize.toLong())
        unencryptedRequestsText.text = count(m.unencryptedRequests)
        d1ReadsText.text = count(m.d1ReadRows)
        d1WritesText.text = count(m.d1WriteRows)
        d1StorageText.text = bytes(m.d1StorageBytes)
        // The database and bucket counts are plain integers, without the comma grouping that count
        // adds.
        d1DatabaseCountText.text = m.d1DatabaseCount.toString()
        r2ClassAOperationsText.text = count(m.r2ClassAOperations)
        r2ClassBOperationsText.text = count(m.r2ClassBOperations)
        r2StorageText.text = bytes(m.r2StorageBytes)
        r2BucketCountText.text = m.r2BucketCount.toString()

        // The three line series share one x axis because entries turns every timestamp into the
        // same hour units.
        chartView.data = LineData(
            LineDataSet(m.requestsTimeSeries.entries(::Entry), "请求").apply { color = color(R.color.purple_700) },
            LineDataSet(m.pageViewsTimeSeries.entries(::Entry), "页面浏览").apply { color = color(R.color.md_theme_success) },
            LineDataSet(m.threatsTimeSeries.entries(::Entry), "威胁").apply { color = color(R.color.md_theme_error) },
        )
        barChart.data = BarData(
            BarDataSet(m.bandwidthTimeSeries.entries(::BarEntry), "带宽").apply { color = color(R.color.purple_700) },
            BarDataSet(m.cachedBytesTimeSeries.entries(::BarEntry), "缓存").apply { color = color(R.color.md_theme_success) },
        )
        // Each slice carries its own colour, so dropping zero or negative slices keeps entries and
        // colours aligned. When both values are zero, the pie's data set is empty.
        val slices = listOf(
            PieEntry(m.dataSaved.toFloat(), "缓存") to R.color.md_theme_success,
            PieEntry(m.originBandwidth.toFloat(), "源站") to R.color.purple_700,
        ).filter { it.first.value > 0 }
        pieChart.data = PieData(PieDataSet(slices.map { it.first }, "流量").apply { colors = slices.map { color(it.second) } })
    }

    /** Chart entries of a series, x in hours since the epoch so that every series shares one axis. */
    private fun <E : Entry> List<TimeSeriesPoint>.entries(entry: (Float, Float) -> E) =
        map { entry((it.timestamp / HOUR_MS).toFloat(), it.value.toFloat()) }

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    /**
     * Groups digits with commas: for example, 1234567 becomes 1,234,567.
     */
    private fun count(n: Long) = String.format(Locale.US, "%,d", n)

    /**
     * Treats the value as already a percentage: 12.345 becomes 12.3%, and %% writes the literal
     * percent sign.
     */
    private fun percent(p: Double) = String.format(Locale.US, "%.1f%%", p)

    /**
     * Divides by 1024 until the value drops below 1024 or reaches TB, the last unit. For example,
     * 1536 gives 1.5 KB, and 2^50 bytes stays in TB as 1024.0 TB. Negative input never enters the
     * loop.
     */
    private fun bytes(n: Long): String {
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = n.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        // Values below 1024 print as the raw integer with no decimal, for example "1023 B".
        return if (unit == 0) "$n B" else String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    private companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms in one hour; the L suffix keeps the product in Long.
         */
        const val HOUR_MS = 60 * 60 * 1000L
    }
}
