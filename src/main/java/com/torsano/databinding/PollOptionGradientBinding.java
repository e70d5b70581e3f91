/*
 * Binds a poll answer row in the gradient variant. Like the plain option row, bind resolves child
 * ids beneath the root in a fixed order, but it demands more of them: scrim-top and text-top
 * guidelines and a gradient image as well. The option image is also kept as a field. A lookup that
 * returns null stops the walk at once, and NullPointerException reports that id's resource name.
 * Only after all lookups succeed is the object built with the seven kept views.
 */
package com.torsano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calvodex.formulae.R;

public final class PollOptionGradientBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView storytellerPollAnswer;

  @NonNull
  public final AppCompatTextView storytellerPollAnswerPercent;

  @NonNull
  public final Guideline storytellerPollGuidelinePercent;

  /**
   * Kept in this variant as a field, next to the percent guideline and progress-bar view.
   */
  @NonNull
  public final AppCompatImageView storytellerPollOptionImage;

  @NonNull
  public final View storytellerPollProgressBar;

  @NonNull
  public final View textBackground;

  /**
   * Argument order matters. progressBar and textBackground are both plain Views, so swapping them
   * still compiles but stores each view in the other's field.
   */
  public PollOptionGradientBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answer, @NonNull AppCompatTextView answerPercent,
      @NonNull Guideline percentGuideline, @NonNull AppCompatImageView optionImage,
      @NonNull View progressBar, @NonNull View textBackground) {
    this.rootView = rootView;
    this.storytellerPollAnswer = answer;
    this.storytellerPollAnswerPercent = answerPercent;
    this.storytellerPollGuidelinePercent = percentGuideline;
    this.storytellerPollOptionImage = optionImage;
    this.storytellerPollProgressBar = progressBar;
    this.textBackground = textBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollOptionGradientBinding bind(@NonNull View rootView) {
    // Set before each lookup; on a break it identifies the absent view for the message below.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.storyteller_poll_answer;
      AppCompatTextView answer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_answer_percent;
      AppCompatTextView answerPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (answerPercent == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_guideline_center;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_guideline_percent;
      Guideline percentGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (percentGuideline == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // The order of lookups decides which name is reported when several ids are missing. With
      // both the scrim-top and text-top guidelines absent, only
      // storyteller_poll_guideline_scrim_top appears in the message.
      id = R.id.storyteller_poll_guideline_scrim_top;
      Guideline guidelineScrimTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineScrimTop == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_guideline_text_top;
      Guideline guidelineTextTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextTop == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_option_image;
      AppCompatImageView optionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_option_image_gradient;
      AppCompatImageView optionImageGradient = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionImageGradient == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storyteller_poll_text_backgroud;
      View textBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroud == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout, even though every child lookup
      // succeeded.
      return new PollOptionGradientBinding((ConstraintLayout) rootView, answer, answerPercent,
          percentGuideline, optionImage, progressBar, textBackgroud);
    }
    // The resource name, not the raw int, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
