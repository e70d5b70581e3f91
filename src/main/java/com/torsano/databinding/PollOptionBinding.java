/*
 * Binds one poll answer row. bind looks up a fixed list of child ids beneath the given root in a
 * set order. The constructor keeps the answer text, percent text, percent guideline, progress-bar
 * view and text background for callers to read and update. Every lookup must succeed before any
 * object is built. The first id that returns null ends the search and becomes an exception naming
 * that resource, so a binding returned by bind never holds a null view.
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

public final class PollOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView storytellerPollAnswer;

  @NonNull
  public final AppCompatTextView storytellerPollAnswerPercent;

  @NonNull
  public final Guideline storytellerPollGuidelinePercent;

  @NonNull
  public final View storytellerPollProgressBar;

  @NonNull
  public final View textBackground;

  public PollOptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView answer,
      @NonNull AppCompatTextView answerPercent, @NonNull Guideline percentGuideline,
      @NonNull View progressBar, @NonNull View textBackground) {
    this.rootView = rootView;
    this.storytellerPollAnswer = answer;
    this.storytellerPollAnswerPercent = answerPercent;
    this.storytellerPollGuidelinePercent = percentGuideline;
    this.storytellerPollProgressBar = progressBar;
    this.textBackground = textBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollOptionBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the failure message names
    // exactly the view that returned null.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // Worked case: if the answer and percent texts are found but the center guideline is absent,
      // id still holds R.id.storyteller_poll_guideline_center at the break. The exception names
      // that resource, and none of the later lookups run.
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

      id = R.id.storyteller_poll_option_image;
      AppCompatImageView optionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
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

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException here even when every child was found. In the same way, each child cast
      // above throws if the view with that id has a different class.
      return new PollOptionBinding((ConstraintLayout) rootView, answer, answerPercent,
          percentGuideline, progressBar, textBackgroud);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message carries a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
