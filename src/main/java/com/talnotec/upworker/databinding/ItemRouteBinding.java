/*
 * Inflates or wraps the item_route card and exposes typed references to its menu button and its
 * pattern and script text views. Both inflate overloads end in bind, which looks each child up by
 * ID and returns the holder only when all three exist. A layout lacking one therefore fails when
 * the holder is created, not when the field is first used.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talnotec.upworker.R;

public final class ItemRouteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton routeMenuButton;

  @NonNull
  public final TextView routePatternText;

  @NonNull
  public final TextView routeScriptText;

  private ItemRouteBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton routeMenuButton, @NonNull TextView routePatternText,
      @NonNull TextView routeScriptText) {
    this.rootView = rootView;
    this.routeMenuButton = routeMenuButton;
    this.routePatternText = routePatternText;
    this.routeScriptText = routeScriptText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the card root, which bind and getRoot need;
    // attaching to the parent is done on the following lines.
    View root = inflater.inflate(R.layout.item_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.routeMenuButton;
      ImageButton routeMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (routeMenuButton == null) {
        break missingId;
      }

      id = R.id.routePatternText;
      TextView routePatternText = ViewBindings.findChildViewById(rootView, id);
      if (routePatternText == null) {
        break missingId;
      }

      id = R.id.routeScriptText;
      TextView routeScriptText = ViewBindings.findChildViewById(rootView, id);
      if (routeScriptText == null) {
        break missingId;
      }

      return new ItemRouteBinding((MaterialCardView) rootView, routeMenuButton, routePatternText,
          routeScriptText);
    }
    // If routeMenuButton and routePatternText exist but routeScriptText does not, the message ends
    // with the full resource name of routeScriptText, in package:id/routeScriptText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
