/*
 * Gives typed access to the views of the dialog_about layout: inflate builds the view tree from
 * that layout and hands it to bind, which looks up each required child by id and either returns a
 * binding holding all of them or throws, naming the first id it could not find. The binding keeps
 * nothing but the root and the twelve child references fixed at construction, so callers read the
 * public fields after inflate or bind returns and show getRoot() as the content. The root must be
 * a ScrollView, since bind casts it.
 */
package com.talnotec.upworker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.upworker.R;

public final class DialogAboutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), which returns it typed as ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Five LinearLayout rows and seven TextViews are exposed as public final fields, and each is
   * non-null once a binding exists, because bind returns only after every lookup succeeds.
   */
  @NonNull
  public final LinearLayout layoutApiTokenGuide;

  @NonNull
  public final LinearLayout layoutCloudflareApi;

  @NonNull
  public final LinearLayout layoutCloudflareWebsite;

  @NonNull
  public final LinearLayout layoutGithub;

  @NonNull
  public final LinearLayout layoutTelegram;

  @NonNull
  public final TextView tvApiTokenGuideContent;

  @NonNull
  public final TextView tvApiTokenGuideTitle;

  @NonNull
  public final TextView tvCloudflareApiLink;

  @NonNull
  public final TextView tvCloudflareWebsiteLink;

  @NonNull
  public final TextView tvGithubLink;

  @NonNull
  public final TextView tvTelegramLink;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so every instance comes from bind, which has already confirmed that no argument is
   * null; the constructor only stores them.
   */
  private DialogAboutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutApiTokenGuide, @NonNull LinearLayout layoutCloudflareApi,
      @NonNull LinearLayout layoutCloudflareWebsite, @NonNull LinearLayout layoutGithub,
      @NonNull LinearLayout layoutTelegram, @NonNull TextView tvApiTokenGuideContent,
      @NonNull TextView tvApiTokenGuideTitle, @NonNull TextView tvCloudflareApiLink,
      @NonNull TextView tvCloudflareWebsiteLink, @NonNull TextView tvGithubLink,
      @NonNull TextView tvTelegramLink, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutApiTokenGuide = layoutApiTokenGuide;
    this.layoutCloudflareApi = layoutCloudflareApi;
    this.layoutCloudflareWebsite = layoutCloudflareWebsite;
    this.layoutGithub = layoutGithub;
    this.layoutTelegram = layoutTelegram;
    this.tvApiTokenGuideContent = tvApiTokenGuideContent;
    this.tvApiTokenGuideTitle = tvApiTokenGuideTitle;
    this.tvCloudflareApiLink = tvCloudflareApiLink;
    this.tvCloudflareWebsiteLink = tvCloudflareWebsiteLink;
    this.tvGithubLink = tvGithubLink;
    this.tvTelegramLink = tvTelegramLink;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until the caller places it somewhere.
   */
  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, though a non-null parent still lets it build layout
    // params that suit that parent; attaching is done by hand below, and with attachToParent true
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is overwritten before each one, so when two views
      // are missing only the first in this order is reported; with layoutGithub and tvVersion both
      // absent, the message names layoutGithub.
      id = R.id.layoutApiTokenGuide;
      LinearLayout layoutApiTokenGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutApiTokenGuide == null) {
        break missingId;
      }

      id = R.id.layoutCloudflareApi;
      LinearLayout layoutCloudflareApi = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudflareApi == null) {
        break missingId;
      }

      id = R.id.layoutCloudflareWebsite;
      LinearLayout layoutCloudflareWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudflareWebsite == null) {
        break missingId;
      }

      id = R.id.layoutGithub;
      LinearLayout layoutGithub = ViewBindings.findChildViewById(rootView, id);
      if (layoutGithub == null) {
        break missingId;
      }

      id = R.id.layoutTelegram;
      LinearLayout layoutTelegram = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelegram == null) {
        break missingId;
      }

      id = R.id.tvApiTokenGuideContent;
      TextView tvApiTokenGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApiTokenGuideContent == null) {
        break missingId;
      }

      id = R.id.tvApiTokenGuideTitle;
      TextView tvApiTokenGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApiTokenGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvCloudflareApiLink;
      TextView tvCloudflareApiLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudflareApiLink == null) {
        break missingId;
      }

      id = R.id.tvCloudflareWebsiteLink;
      TextView tvCloudflareWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudflareWebsiteLink == null) {
        break missingId;
      }

      id = R.id.tvGithubLink;
      TextView tvGithubLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGithubLink == null) {
        break missingId;
      }

      id = R.id.tvTelegramLink;
      TextView tvTelegramLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramLink == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root passed in is not a ScrollView.
      return new DialogAboutBinding((ScrollView) rootView, layoutApiTokenGuide, layoutCloudflareApi,
          layoutCloudflareWebsite, layoutGithub, layoutTelegram, tvApiTokenGuideContent,
          tvApiTokenGuideTitle, tvCloudflareApiLink, tvCloudflareWebsiteLink, tvGithubLink,
          tvTelegramLink, tvVersion);
    }
    // getResourceName turns the int id into its full name, such as
    // com.talnotec.upworker:id/tvVersion, so the message says which view the layout lacks instead
    // of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
