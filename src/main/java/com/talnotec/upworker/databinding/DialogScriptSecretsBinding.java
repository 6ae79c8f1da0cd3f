/*
 * Holds the views of the dialog_script_secrets layout as final fields: an add button, an
 * empty-state text, two script name texts and a RecyclerView. inflate builds the tree from that
 * layout and passes its root to bind, and callers with an existing tree can call bind directly.
 * bind returns only when all five views are found and otherwise throws, naming the first one
 * missing.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.upworker.R;

public final class DialogScriptSecretsBinding implements ViewBinding {
  /**
   * Root of the tree, typed as LinearLayout so getRoot needs no cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSecretBtn;

  @NonNull
  public final TextView noSecretsText;

  @NonNull
  public final TextView scriptNameText;

  @NonNull
  public final TextView scriptNameTitle;

  @NonNull
  public final RecyclerView secretsRecyclerView;

  /**
   * Private, so bind is the only path to an instance and every field is non-null.
   */
  private DialogScriptSecretsBinding(@NonNull LinearLayout rootView, @NonNull Button addSecretBtn,
      @NonNull TextView noSecretsText, @NonNull TextView scriptNameText,
      @NonNull TextView scriptNameTitle, @NonNull RecyclerView secretsRecyclerView) {
    this.rootView = rootView;
    this.addSecretBtn = addSecretBtn;
    this.noSecretsText = noSecretsText;
    this.scriptNameText = scriptNameText;
    this.scriptNameTitle = scriptNameTitle;
    this.secretsRecyclerView = secretsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScriptSecretsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScriptSecretsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is added by hand below; parent is passed for its
    // layout parameters and must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_script_secrets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScriptSecretsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.addSecretBtn;
      // A view found under this id but of another class fails the assignment with
      // ClassCastException rather than being treated as missing.
      Button addSecretBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSecretBtn == null) {
        break missingId;
      }

      id = R.id.noSecretsText;
      TextView noSecretsText = ViewBindings.findChildViewById(rootView, id);
      if (noSecretsText == null) {
        break missingId;
      }

      id = R.id.scriptNameText;
      TextView scriptNameText = ViewBindings.findChildViewById(rootView, id);
      if (scriptNameText == null) {
        break missingId;
      }

      id = R.id.scriptNameTitle;
      TextView scriptNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (scriptNameTitle == null) {
        break missingId;
      }

      id = R.id.secretsRecyclerView;
      RecyclerView secretsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secretsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogScriptSecretsBinding((LinearLayout) rootView, addSecretBtn, noSecretsText,
          scriptNameText, scriptNameTitle, secretsRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
