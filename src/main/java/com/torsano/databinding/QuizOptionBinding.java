/*
 * Binds one quiz answer row. bind resolves ten child ids under the root in a fixed order. The
 * resulting object keeps the answer text, the correct and incorrect tag images and the text
 * background. A missing id stops the search and raises NullPointerException with that resource's
 * name. Unlike the poll bindings, the root field is private here, so the root is reached only
 * through getRoot.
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

public final class QuizOptionBinding implements ViewBinding {
  /**
   * Private, so callers get the root only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView answer;

  @NonNull
  public final AppCompatImageView correctTag;

  @NonNull
  public final AppCompatImageView incorrectTag;

  @NonNull
  public final View textBackground;

  /**
   * correctTag and incorrectTag share a type, so swapping them compiles but reverses which image
   * each field refers to.
   */
  public QuizOptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView answer,
      @NonNull AppCompatImageView correctTag, @NonNull AppCompatImageView incorrectTag,
      @NonNull View textBackground) {
    this.rootView = rootView;
    this.answer = answer;
    this.correctTag = correctTag;
    this.incorrectTag = incorrectTag;
    this.textBackground = textBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizOptionBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that a break reports the view that was absent.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.storyteller_quiz_answer;
      AppCompatTextView answer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_correct_tag;
      AppCompatImageView correctTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (correctTag == null) {
        break missingId;
      }

      // Example: with the answer and correct tag present but the bottom-marker guideline absent,
      // the break leaves id at R.id.storyteller_quiz_guideline_bottom_marker, and the incorrect
      // tag is never looked up.
      id = R.id.storyteller_quiz_guideline_bottom_marker;
      Guideline guidelineBottomMarker = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomMarker == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_guideline_center;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_guideline_top_marker;
      Guideline guidelineTopMarker = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopMarker == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_incorrect_tag;
      AppCompatImageView incorrectTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectTag == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_option_image;
      AppCompatImageView optionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_text_backgroud;
      View textBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroud == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new QuizOptionBinding((ConstraintLayout) rootView, answer, correctTag, incorrectTag,
          textBackgroud);
    }
    // The readable resource name goes into the message in place of the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
