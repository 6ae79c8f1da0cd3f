/*
 * Maps the views of the fragment_home layout onto typed final fields so callers avoid repeated id
 * lookups. Both inflate overloads build the layout and pass its root to bind, and bind can also be
 * called directly on a view tree that is already inflated. bind looks up each required child by id
 * in a fixed sequence. It either returns a binding holding every reference or throws, naming the
 * first id it could not find. Once built, a binding only hands out the references it was given and
 * never looks anything up again.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;
import com.talnotec.upworker.feature.dashboard.DashboardCardView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton aboutBtn;

  @NonNull
  public final MaterialCardView aboutCard;

  @NonNull
  public final MaterialCardView accountCard;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final MaterialCardView backupCard;

  @NonNull
  public final MaterialCardView d1Card;

  @NonNull
  public final DashboardCardView dashboardCard;

  @NonNull
  public final MaterialCardView dnsCard;

  @NonNull
  public final MaterialCardView kvCard;

  @NonNull
  public final MaterialCardView logCard;

  @NonNull
  public final Button manageAccountsBtn;

  @NonNull
  public final MaterialCardView pagesCard;

  @NonNull
  public final MaterialCardView r2Card;

  @NonNull
  public final MaterialCardView routeCard;

  @NonNull
  public final MaterialCardView workerCard;

  @NonNull
  public final MaterialCardView zeroTrustCard;

  /**
   * Private, so every instance comes from bind, which calls it only after all sixteen child
   * lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton aboutBtn,
      @NonNull MaterialCardView aboutCard, @NonNull MaterialCardView accountCard,
      @NonNull TextView accountNameText, @NonNull MaterialCardView backupCard,
      @NonNull MaterialCardView d1Card, @NonNull DashboardCardView dashboardCard,
      @NonNull MaterialCardView dnsCard, @NonNull MaterialCardView kvCard,
      @NonNull MaterialCardView logCard, @NonNull Button manageAccountsBtn,
      @NonNull MaterialCardView pagesCard, @NonNull MaterialCardView r2Card,
      @NonNull MaterialCardView routeCard, @NonNull MaterialCardView workerCard,
      @NonNull MaterialCardView zeroTrustCard) {
    this.rootView = rootView;
    this.aboutBtn = aboutBtn;
    this.aboutCard = aboutCard;
    this.accountCard = accountCard;
    this.accountNameText = accountNameText;
    this.backupCard = backupCard;
    this.d1Card = d1Card;
    this.dashboardCard = dashboardCard;
    this.dnsCard = dnsCard;
    this.kvCard = kvCard;
    this.logCard = logCard;
    this.manageAccountsBtn = manageAccountsBtn;
    this.pagesCard = pagesCard;
    this.r2Card = r2Card;
    this.routeCard = routeCard;
    this.workerCard = workerCard;
    this.zeroTrustCard = zeroTrustCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root gets no layout params from a container and is not
    // attached, so the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent only supplies layout
    // params, so inflate returns the layout's own root rather than the parent, and that root is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the resource id of the lookup in progress, so breaking out of this block leaves it
    // naming the absent view. For example, if aboutBtn and aboutCard are found but accountCard is
    // not, id is R.id.accountCard when the exception is built below.
    missingId: {
      id = R.id.aboutBtn;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches; lookups stop at the first null, so later views are not searched.
      ImageButton aboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtn == null) {
        break missingId;
      }

      id = R.id.aboutCard;
      MaterialCardView aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.accountCard;
      MaterialCardView accountCard = ViewBindings.findChildViewById(rootView, id);
      if (accountCard == null) {
        break missingId;
      }

      id = R.id.accountNameText;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.backupCard;
      MaterialCardView backupCard = ViewBindings.findChildViewById(rootView, id);
      if (backupCard == null) {
        break missingId;
      }

      id = R.id.d1Card;
      MaterialCardView d1Card = ViewBindings.findChildViewById(rootView, id);
      if (d1Card == null) {
        break missingId;
      }

      id = R.id.dashboardCard;
      DashboardCardView dashboardCard = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCard == null) {
        break missingId;
      }

      id = R.id.dnsCard;
      MaterialCardView dnsCard = ViewBindings.findChildViewById(rootView, id);
      if (dnsCard == null) {
        break missingId;
      }

      id = R.id.kvCard;
      MaterialCardView kvCard = ViewBindings.findChildViewById(rootView, id);
      if (kvCard == null) {
        break missingId;
      }

      id = R.id.logCard;
      MaterialCardView logCard = ViewBindings.findChildViewById(rootView, id);
      if (logCard == null) {
        break missingId;
      }

      id = R.id.manageAccountsBtn;
      Button manageAccountsBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountsBtn == null) {
        break missingId;
      }

      id = R.id.pagesCard;
      MaterialCardView pagesCard = ViewBindings.findChildViewById(rootView, id);
      if (pagesCard == null) {
        break missingId;
      }

      id = R.id.r2Card;
      MaterialCardView r2Card = ViewBindings.findChildViewById(rootView, id);
      if (r2Card == null) {
        break missingId;
      }

      id = R.id.routeCard;
      MaterialCardView routeCard = ViewBindings.findChildViewById(rootView, id);
      if (routeCard == null) {
        break missingId;
      }

      id = R.id.workerCard;
      MaterialCardView workerCard = ViewBindings.findChildViewById(rootView, id);
      if (workerCard == null) {
        break missingId;
      }

      id = R.id.zeroTrustCard;
      MaterialCardView zeroTrustCard = ViewBindings.findChildViewById(rootView, id);
      if (zeroTrustCard == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast throws
      // ClassCastException if bind is handed a view whose class is not NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, aboutBtn, aboutCard, accountCard,
          accountNameText, backupCard, d1Card, dashboardCard, dnsCard, kvCard, logCard,
          manageAccountsBtn, pagesCard, r2Card, routeCard, workerCard, zeroTrustCard);
    }
    // Turns the numeric id into its resource name, in package:id/name form, so the message says
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field, which matches the
    // @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
