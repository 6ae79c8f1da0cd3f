/*
 * Binds the card_dashboard layout to typed fields: a MaterialCardView root and forty views beneath
 * it. These include three MPAndroidChart charts (line, bar and pie), a ChipGroup and three Chips,
 * a SwitchMaterial, a refresh MaterialButton, four containers and many TextViews. The inflate
 * overloads build the view tree and pass it to bind, which resolves each field by id in the order
 * of the field names and throws on the first view it cannot find. A binding therefore only exists
 * once all forty views have been found, and code driving the card reads and updates these fields
 * directly.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnotec.upworker.R;

public final class CardDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView avgRequestSizeText;

  @NonNull
  public final TextView bandwidthText;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView cacheHitRateText;

  /**
   * Typed as an MPAndroidChart LineChart, so callers can use the chart API on it without a cast.
   */
  @NonNull
  public final LineChart chartView;

  /**
   * Each chip is bound on its own, apart from timeRangeChipGroup, so a caller can check or change
   * a single chip directly.
   */
  @NonNull
  public final Chip chip1Day;

  @NonNull
  public final Chip chip30Days;

  @NonNull
  public final Chip chip7Days;

  /**
   * The binding only holds the containers; nothing here sets the visibility of these or any other
   * views.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView cpuTimeText;

  @NonNull
  public final TextView d1DatabaseCountText;

  @NonNull
  public final TextView d1ReadsText;

  @NonNull
  public final TextView d1StorageText;

  @NonNull
  public final TextView d1WritesText;

  @NonNull
  public final LinearLayout dashboardMainContainer;

  @NonNull
  public final SwitchMaterial dashboardSwitch;

  @NonNull
  public final TextView dataSavedText;

  @NonNull
  public final TextView encryptedRateText;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorRateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView originBandwidthText;

  @NonNull
  public final TextView pageViewsText;

  @NonNull
  public final TextView pagesPerVisitText;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView r2BucketCountText;

  @NonNull
  public final TextView r2ClassAOperationsText;

  @NonNull
  public final TextView r2ClassBOperationsText;

  @NonNull
  public final TextView r2StorageText;

  @NonNull
  public final MaterialButton refreshButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView threatsBlockedText;

  @NonNull
  public final ChipGroup timeRangeChipGroup;

  @NonNull
  public final TextView timeRangeHintText;

  @NonNull
  public final TextView totalRequestsText;

  @NonNull
  public final TextView unencryptedRequestsText;

  @NonNull
  public final TextView uniqueVisitorsText;

  @NonNull
  public final TextView workersInvocationsText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores its
   * arguments without checks and relies on bind for the non-null values.
   */
  private CardDashboardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView avgRequestSizeText, @NonNull TextView bandwidthText,
      @NonNull BarChart barChart, @NonNull TextView cacheHitRateText,
      @NonNull LineChart chartView, @NonNull Chip chip1Day, @NonNull Chip chip30Days,
      @NonNull Chip chip7Days, @NonNull LinearLayout contentContainer,
      @NonNull TextView cpuTimeText, @NonNull TextView d1DatabaseCountText,
      @NonNull TextView d1ReadsText, @NonNull TextView d1StorageText,
      @NonNull TextView d1WritesText, @NonNull LinearLayout dashboardMainContainer,
      @NonNull SwitchMaterial dashboardSwitch, @NonNull TextView dataSavedText,
      @NonNull TextView encryptedRateText, @NonNull LinearLayout errorContainer,
      @NonNull TextView errorRateText, @NonNull TextView errorText,
      @NonNull FrameLayout loadingContainer, @NonNull TextView originBandwidthText,
      @NonNull TextView pageViewsText, @NonNull TextView pagesPerVisitText,
      @NonNull PieChart pieChart, @NonNull TextView r2BucketCountText,
      @NonNull TextView r2ClassAOperationsText, @NonNull TextView r2ClassBOperationsText,
      @NonNull TextView r2StorageText, @NonNull MaterialButton refreshButton,
      @NonNull View statusIndicator, @NonNull TextView statusText,
      @NonNull TextView threatsBlockedText, @NonNull ChipGroup timeRangeChipGroup,
      @NonNull TextView timeRangeHintText, @NonNull TextView totalRequestsText,
      @NonNull TextView unencryptedRequestsText, @NonNull TextView uniqueVisitorsText,
      @NonNull TextView workersInvocationsText) {
    this.rootView = rootView;
    this.avgRequestSizeText = avgRequestSizeText;
    this.bandwidthText = bandwidthText;
    this.barChart = barChart;
    this.cacheHitRateText = cacheHitRateText;
    this.chartView = chartView;
    this.chip1Day = chip1Day;
    this.chip30Days = chip30Days;
    this.chip7Days = chip7Days;
    this.contentContainer = contentContainer;
    this.cpuTimeText = cpuTimeText;
    this.d1DatabaseCountText = d1DatabaseCountText;
    this.d1ReadsText = d1ReadsText;
    this.d1StorageText = d1StorageText;
    this.d1WritesText = d1WritesText;
    this.dashboardMainContainer = dashboardMainContainer;
    this.dashboardSwitch = dashboardSwitch;
    this.dataSavedText = dataSavedText;
    this.encryptedRateText = encryptedRateText;
    this.errorContainer = errorContainer;
    this.errorRateText = errorRateText;
    this.errorText = errorText;
    this.loadingContainer = loadingContainer;
    this.originBandwidthText = originBandwidthText;
    this.pageViewsText = pageViewsText;
    this.pagesPerVisitText = pagesPerVisitText;
    this.pieChart = pieChart;
    this.r2BucketCountText = r2BucketCountText;
    this.r2ClassAOperationsText = r2ClassAOperationsText;
    this.r2ClassBOperationsText = r2ClassBOperationsText;
    this.r2StorageText = r2StorageText;
    this.refreshButton = refreshButton;
    this.statusIndicator = statusIndicator;
    this.statusText = statusText;
    this.threatsBlockedText = threatsBlockedText;
    this.timeRangeChipGroup = timeRangeChipGroup;
    this.timeRangeHintText = timeRangeHintText;
    this.totalRequestsText = totalRequestsText;
    this.unencryptedRequestsText = unencryptedRequestsText;
    this.uniqueVisitorsText = uniqueVisitorsText;
    this.workersInvocationsText = workersInvocationsText;
  }

  /**
   * Returns the same MaterialCardView that bind received, narrowed from the View type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the card then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the card itself rather than the
    // parent. Attaching happens on the next lines if the caller asks for it.
    View root = inflater.inflate(R.layout.card_dashboard, parent, false);
    // If attachToParent is true and the parent is null, addView throws a NullPointerException and
    // bind is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view makes this method throw with the card
    // already added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree that was inflated elsewhere. It checks only that each id is
   * present, that each view has the expected class, and that the root is a MaterialCardView.
   */
  @NonNull
  public static CardDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because the lookups stop at the first failure, the views after the missing one are never
    // checked, and only one missing id is reported per call.
    missingId: {
      // Each step stores the id before looking it up, so when the block is left, id names the view
      // that failed. The lookup searches the root's children, not the root itself.
      id = R.id.avgRequestSizeText;
      TextView avgRequestSizeText = ViewBindings.findChildViewById(rootView, id);
      if (avgRequestSizeText == null) {
        break missingId;
      }

      id = R.id.bandwidthText;
      TextView bandwidthText = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthText == null) {
        break missingId;
      }

      id = R.id.barChart;
      // The returned type is inferred from this variable, so a view of another class under this id
      // throws a ClassCastException at this assignment, not through the missing-id path.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cacheHitRateText;
      TextView cacheHitRateText = ViewBindings.findChildViewById(rootView, id);
      if (cacheHitRateText == null) {
        break missingId;
      }

      id = R.id.chartView;
      // Same inferred-type rule: only a LineChart, or a subclass of it, can be bound here.
      LineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.chip1Day;
      // Worked case: if chip1Day is present but chip30Days is missing, the block is left at the
      // next step with id set to R.id.chip30Days. chip7Days and every later field are then never
      // looked up.
      Chip chip1Day = ViewBindings.findChildViewById(rootView, id);
      if (chip1Day == null) {
        break missingId;
      }

      id = R.id.chip30Days;
      Chip chip30Days = ViewBindings.findChildViewById(rootView, id);
      if (chip30Days == null) {
        break missingId;
      }

      id = R.id.chip7Days;
      Chip chip7Days = ViewBindings.findChildViewById(rootView, id);
      if (chip7Days == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cpuTimeText;
      TextView cpuTimeText = ViewBindings.findChildViewById(rootView, id);
      if (cpuTimeText == null) {
        break missingId;
      }

      id = R.id.d1DatabaseCountText;
      TextView d1DatabaseCountText = ViewBindings.findChildViewById(rootView, id);
      if (d1DatabaseCountText == null) {
        break missingId;
      }

      id = R.id.d1ReadsText;
      TextView d1ReadsText = ViewBindings.findChildViewById(rootView, id);
      if (d1ReadsText == null) {
        break missingId;
      }

      id = R.id.d1StorageText;
      TextView d1StorageText = ViewBindings.findChildViewById(rootView, id);
      if (d1StorageText == null) {
        break missingId;
      }

      id = R.id.d1WritesText;
      TextView d1WritesText = ViewBindings.findChildViewById(rootView, id);
      if (d1WritesText == null) {
        break missingId;
      }

      id = R.id.dashboardMainContainer;
      LinearLayout dashboardMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMainContainer == null) {
        break missingId;
      }

      id = R.id.dashboardSwitch;
      // Bound as a SwitchMaterial, so a plain Switch with this id fails the cast.
      SwitchMaterial dashboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSwitch == null) {
        break missingId;
      }

      id = R.id.dataSavedText;
      TextView dataSavedText = ViewBindings.findChildViewById(rootView, id);
      if (dataSavedText == null) {
        break missingId;
      }

      id = R.id.encryptedRateText;
      TextView encryptedRateText = ViewBindings.findChildViewById(rootView, id);
      if (encryptedRateText == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // errorContainer is a LinearLayout; loadingContainer below is the only FrameLayout among the
      // fields.
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorRateText;
      TextView errorRateText = ViewBindings.findChildViewById(rootView, id);
      if (errorRateText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.originBandwidthText;
      TextView originBandwidthText = ViewBindings.findChildViewById(rootView, id);
      if (originBandwidthText == null) {
        break missingId;
      }

      id = R.id.pageViewsText;
      TextView pageViewsText = ViewBindings.findChildViewById(rootView, id);
      if (pageViewsText == null) {
        break missingId;
      }

      id = R.id.pagesPerVisitText;
      TextView pagesPerVisitText = ViewBindings.findChildViewById(rootView, id);
      if (pagesPerVisitText == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The last of the three charts; together with barChart and chartView, it must be an
      // MPAndroidChart class of the matching kind.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.r2BucketCountText;
      TextView r2BucketCountText = ViewBindings.findChildViewById(rootView, id);
      if (r2BucketCountText == null) {
        break missingId;
      }

      id = R.id.r2ClassAOperationsText;
      TextView r2ClassAOperationsText = ViewBindings.findChildViewById(rootView, id);
      if (r2ClassAOperationsText == null) {
        break missingId;
      }

      id = R.id.r2ClassBOperationsText;
      TextView r2ClassBOperationsText = ViewBindings.findChildViewById(rootView, id);
      if (r2ClassBOperationsText == null) {
        break missingId;
      }

      id = R.id.r2StorageText;
      TextView r2StorageText = ViewBindings.findChildViewById(rootView, id);
      if (r2StorageText == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      // A MaterialButton is required here; an ordinary Button with this id fails the cast.
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      // Typed as View, so any class of view with this id passes; only its absence can fail.
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.threatsBlockedText;
      TextView threatsBlockedText = ViewBindings.findChildViewById(rootView, id);
      if (threatsBlockedText == null) {
        break missingId;
      }

      id = R.id.timeRangeChipGroup;
      // Bound as a ChipGroup, separately from the three chips looked up earlier.
      ChipGroup timeRangeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeChipGroup == null) {
        break missingId;
      }

      id = R.id.timeRangeHintText;
      TextView timeRangeHintText = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeHintText == null) {
        break missingId;
      }

      id = R.id.totalRequestsText;
      TextView totalRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (totalRequestsText == null) {
        break missingId;
      }

      id = R.id.unencryptedRequestsText;
      TextView unencryptedRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (unencryptedRequestsText == null) {
        break missingId;
      }

      id = R.id.uniqueVisitorsText;
      TextView uniqueVisitorsText = ViewBindings.findChildViewById(rootView, id);
      if (uniqueVisitorsText == null) {
        break missingId;
      }

      id = R.id.workersInvocationsText;
      // The last lookup; passing it means all forty fields were found.
      TextView workersInvocationsText = ViewBindings.findChildViewById(rootView, id);
      if (workersInvocationsText == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The root is cast to MaterialCardView, so a tree whose
      // top view has another class throws a ClassCastException even with every child present.
      return new CardDashboardBinding((MaterialCardView) rootView, avgRequestSizeText, bandwidthText,
          barChart, cacheHitRateText, chartView, chip1Day, chip30Days, chip7Days, contentContainer,
          cpuTimeText, d1DatabaseCountText, d1ReadsText, d1StorageText, d1WritesText,
          dashboardMainContainer, dashboardSwitch, dataSavedText, encryptedRateText,
          errorContainer, errorRateText, errorText, loadingContainer, originBandwidthText,
          pageViewsText, pagesPerVisitText, pieChart, r2BucketCountText, r2ClassAOperationsText,
          r2ClassBOperationsText, r2StorageText, refreshButton, statusIndicator, statusText,
          threatsBlockedText, timeRangeChipGroup, timeRangeHintText, totalRequestsText,
          unencryptedRequestsText, uniqueVisitorsText, workersInvocationsText);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than an inflation exception, so callers that
    // catch only InflateException will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
