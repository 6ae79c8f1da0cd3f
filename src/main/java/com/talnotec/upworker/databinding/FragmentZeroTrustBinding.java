/*
 * Binds the fragment_zero_trust layout, whose root is a ScrollView, to five required
 * MaterialCardView fields. inflate creates the view tree and passes its root to bind, which looks
 * up every card by id and either returns an instance holding all five or throws naming the first
 * id it could not find.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

public final class FragmentZeroTrustBinding implements ViewBinding {
  /**
   * Typed ScrollView, not CoordinatorLayout as in the other layouts, so getRoot returns a
   * ScrollView and bind's cast requires the layout root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView accessCard;

  @NonNull
  public final MaterialCardView devicesCard;

  @NonNull
  public final MaterialCardView gatewayCard;

  @NonNull
  public final MaterialCardView groupsCard;

  @NonNull
  public final MaterialCardView tunnelsCard;

  private FragmentZeroTrustBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView accessCard, @NonNull MaterialCardView devicesCard,
      @NonNull MaterialCardView gatewayCard, @NonNull MaterialCardView groupsCard,
      @NonNull MaterialCardView tunnelsCard) {
    this.rootView = rootView;
    this.accessCard = accessCard;
    this.devicesCard = devicesCard;
    this.gatewayCard = gatewayCard;
    this.groupsCard = groupsCard;
    this.tunnelsCard = tunnelsCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZeroTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZeroTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, reaches bind; attaching
    // happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.fragment_zero_trust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZeroTrustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the card that was not
    // found.
    missingId: {
      id = R.id.accessCard;
      MaterialCardView accessCard = ViewBindings.findChildViewById(rootView, id);
      if (accessCard == null) {
        break missingId;
      }

      id = R.id.devicesCard;
      MaterialCardView devicesCard = ViewBindings.findChildViewById(rootView, id);
      if (devicesCard == null) {
        break missingId;
      }

      id = R.id.gatewayCard;
      MaterialCardView gatewayCard = ViewBindings.findChildViewById(rootView, id);
      if (gatewayCard == null) {
        break missingId;
      }

      id = R.id.groupsCard;
      MaterialCardView groupsCard = ViewBindings.findChildViewById(rootView, id);
      if (groupsCard == null) {
        break missingId;
      }

      id = R.id.tunnelsCard;
      MaterialCardView tunnelsCard = ViewBindings.findChildViewById(rootView, id);
      if (tunnelsCard == null) {
        break missingId;
      }

      return new FragmentZeroTrustBinding((ScrollView) rootView, accessCard, devicesCard,
          gatewayCard, groupsCard, tunnelsCard);
    }
    // For example, if only groupsCard is missing, the first three lookups succeed, id is
    // R.id.groupsCard at the break, tunnelsCard is never looked up, and the message ends with
    // groupsCard's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
