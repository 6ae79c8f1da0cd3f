/*
 * Holds the views of the dialog_tunnel_config layout as final fields: a MaterialButton, a
 * LinearLayout container and a SwitchMaterial, under a ScrollView root. inflate builds the tree
 * from that layout and passes its root to bind, and bind also accepts a tree built elsewhere. bind
 * either returns an instance with all three views set or throws, naming the first one not found.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnotec.upworker.R;

public final class DialogTunnelConfigBinding implements ViewBinding {
  /**
   * Root of the tree, kept as a ScrollView so getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addIngressRuleButton;

  @NonNull
  public final LinearLayout ingressRulesContainer;

  @NonNull
  public final SwitchMaterial warpRoutingSwitch;

  private DialogTunnelConfigBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton addIngressRuleButton, @NonNull LinearLayout ingressRulesContainer,
      @NonNull SwitchMaterial warpRoutingSwitch) {
    this.rootView = rootView;
    this.addIngressRuleButton = addIngressRuleButton;
    this.ingressRulesContainer = ingressRulesContainer;
    this.warpRoutingSwitch = warpRoutingSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTunnelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTunnelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the add below does it; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tunnel_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTunnelConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return with id on the missing view; if addIngressRuleButton is found
    // but ingressRulesContainer is not, id is R.id.ingressRulesContainer and warpRoutingSwitch is
    // never looked up.
    missingId: {
      id = R.id.addIngressRuleButton;
      MaterialButton addIngressRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (addIngressRuleButton == null) {
        break missingId;
      }

      id = R.id.ingressRulesContainer;
      LinearLayout ingressRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ingressRulesContainer == null) {
        break missingId;
      }

      id = R.id.warpRoutingSwitch;
      // A view under this id that is not a SwitchMaterial fails the assignment with
      // ClassCastException rather than counting as missing.
      SwitchMaterial warpRoutingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (warpRoutingSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new DialogTunnelConfigBinding((ScrollView) rootView, addIngressRuleButton,
          ingressRulesContainer, warpRoutingSwitch);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
