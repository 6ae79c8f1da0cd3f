package com.talnotec.upworker.feature.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talnotec.upworker.databinding.CardDashboardBinding

/** The dashboard card on Home: a frame holding the card_dashboard layout. */
class DashboardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding: CardDashboardBinding = CardDashboardBinding.inflate(LayoutInflater.from(context), this, true)
}
