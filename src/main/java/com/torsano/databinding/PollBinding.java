/*
 * Holds direct references to the views of a poll layout: four answer options, each kept as a
 * nested PollOptionBinding beside its own CardView, a result card with an image and three text
 * views, and four Space views, all under one ConstraintLayout root. Instances come only from
 * passing every view to the constructor, which stores them in final fields. The references
 * therefore never change after construction, and getRoot returns the root to meet the ViewBinding
 * contract.
 */
package com.torsano.databinding;

import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a bare view, so this option's answer text, percent text, percent
   * guideline, progress-bar view and text background are reached through optionOne's own fields.
   */
  @NonNull
  public final PollOptionBinding optionOne;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final PollOptionBinding optionTwo;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final PollOptionBinding optionThree;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final PollOptionBinding optionFour;

  @NonNull
  public final CardView cardFour;

  @NonNull
  public final CardView cardResult;

  @NonNull
  public final AppCompatImageView resultImage;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final Space spaceOne;

  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final Space spaceThree;

  @NonNull
  public final Space spaceFour;

  public PollBinding(@NonNull ConstraintLayout rootView, @NonNull PollOptionBinding optionOne,
      @NonNull CardView cardOne, @NonNull PollOptionBinding optionTwo, @NonNull CardView cardTwo,
      @NonNull PollOptionBinding optionThree, @NonNull CardView cardThree,
      @NonNull PollOptionBinding optionFour, @NonNull CardView cardFour,
      @NonNull CardView cardResult, @NonNull AppCompatImageView resultImage,
      @NonNull AppCompatTextView questionText, @NonNull AppCompatTextView percentText,
      @NonNull AppCompatTextView labelText, @NonNull Space spaceOne, @NonNull Space spaceTwo,
      @NonNull Space spaceThree, @NonNull Space spaceFour) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.cardOne = cardOne;
    this.optionTwo = optionTwo;
    this.cardTwo = cardTwo;
    this.optionThree = optionThree;
    this.cardThree = cardThree;
    this.optionFour = optionFour;
    this.cardFour = cardFour;
    this.cardResult = cardResult;
    this.resultImage = resultImage;
    this.questionText = questionText;
    this.percentText = percentText;
    this.labelText = labelText;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.spaceThree = spaceThree;
    this.spaceFour = spaceFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
