package com.torsano.poll2;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The views and animator of one story page. Every getter is declared non-null, so callers need no
 * null checks.
 */
public interface StoryPageViews {
    @NotNull
    Context getContext();

    @NotNull
    ConstraintLayout getConstraintRoot();

    @NotNull
    CardView getCard();

    @NotNull
    AppCompatTextView getTitle();

    @NotNull
    AnimatorSet getAnimator();

    @NotNull
    List<CardView> getCardViews();

    @NotNull
    List<View> getViews();

    /**
     * Each entry holds one item's own views. Only its image view may be null.
     */
    @NotNull
    List<StoryItemViews> getItems();

    @NotNull
    AppCompatTextView getCaption();

    @NotNull
    AppCompatImageView getIcon();

    @NotNull
    AppCompatTextView getDescription();

}
