/*
 * Binds the seventeen required views of the fragment_script_editor layout to public final fields:
 * ten buttons, a progress indicator, a search card with its input and input layout, a toolbar, a
 * WebView and its container. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then call bind, which is also usable on its own for a root
 * inflated elsewhere. bind checks the ids one by one and either returns a fully populated instance
 * or throws, so no instance ever holds a partial set of views.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talnotec.upworker.R;

public final class FragmentScriptEditorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a CoordinatorLayout rather than a plain
   * View, so callers can use it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCloseSearch;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnManualSave;

  @NonNull
  public final MaterialButton btnNextMatch;

  @NonNull
  public final MaterialButton btnPrevMatch;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final MaterialButton btnUndo;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final MaterialButton btnVersionHistory;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup returned a view,
   * which is what makes the NonNull marks on the fields hold.
   */
  private FragmentScriptEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCloseSearch, @NonNull MaterialButton btnCopy,
      @NonNull MaterialButton btnManualSave, @NonNull MaterialButton btnNextMatch,
      @NonNull MaterialButton btnPrevMatch, @NonNull MaterialButton btnSearch,
      @NonNull MaterialButton btnSelectAll, @NonNull MaterialButton btnUndo,
      @NonNull MaterialButton btnUpload, @NonNull MaterialButton btnVersionHistory,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialCardView searchBar,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchInputLayout,
      @NonNull MaterialToolbar toolbar, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.btnCloseSearch = btnCloseSearch;
    this.btnCopy = btnCopy;
    this.btnManualSave = btnManualSave;
    this.btnNextMatch = btnNextMatch;
    this.btnPrevMatch = btnPrevMatch;
    this.btnSearch = btnSearch;
    this.btnSelectAll = btnSelectAll;
    this.btnUndo = btnUndo;
    this.btnUpload = btnUpload;
    this.btnVersionHistory = btnVersionHistory;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no parent is known yet: a null parent with false means nothing is
    // attached, and the root's layout_ attributes are not turned into layout params until the view
    // is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, whatever attachToParent says. Inflating with true
    // would return the parent, not the layout root that bind expects, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_script_editor, parent, false);
    // If this is true while parent is null, addView throws a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with one
    // break, while id keeps the last value assigned to it. That value is the id of the first view
    // not found, since later ids are never assigned once a break happens.
    missingId: {
      id = R.id.btnCloseSearch;
      // findChildViewById returns null when no view with this id exists under rootView; any null
      // stops the whole binding rather than leaving a field unset.
      MaterialButton btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnManualSave;
      MaterialButton btnManualSave = ViewBindings.findChildViewById(rootView, id);
      if (btnManualSave == null) {
        break missingId;
      }

      id = R.id.btnNextMatch;
      MaterialButton btnNextMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMatch == null) {
        break missingId;
      }

      id = R.id.btnPrevMatch;
      MaterialButton btnPrevMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMatch == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      MaterialButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btnVersionHistory;
      MaterialButton btnVersionHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnVersionHistory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CoordinatorLayout, even though every child view was found.
      return new FragmentScriptEditorBinding((CoordinatorLayout) rootView, btnCloseSearch, btnCopy,
          btnManualSave, btnNextMatch, btnPrevMatch, btnSearch, btnSelectAll, btnUndo, btnUpload,
          btnVersionHistory, progressBar, searchBar, searchInput, searchInputLayout, toolbar,
          webView, webViewContainer);
    }
    // Builds the error text from the stored id. For example, if the layout lacked btnUndo but had
    // every button checked before it, id would hold R.id.btnUndo, and the message would end with
    // that id's full resource name. Views checked after it are never looked up, so further missing
    // ids stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
