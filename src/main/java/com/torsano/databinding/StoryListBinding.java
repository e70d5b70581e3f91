/*
 * Groups four PollOptionGradientBinding sub-bindings, each paired with a CardView, plus a fifth
 * CardView, an icon and three text views under a ConstraintLayout root. All fields are final and
 * set once through the constructor, and getRoot() returns only the outer root.
 */
package com.torsano.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StoryListBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Each nested binding is stored as given, and its own views are reached through it rather than
     * through fields here.
     */
    public final PollOptionGradientBinding firstItem;
    public final CardView firstCard;
    public final PollOptionGradientBinding secondItem;
    public final CardView secondCard;
    public final PollOptionGradientBinding thirdItem;
    public final CardView thirdCard;
    public final PollOptionGradientBinding fourthItem;
    public final CardView fourthCard;
    /**
     * Unlike the first four cards, fifthCard has no matching item binding.
     */
    public final CardView fifthCard;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;

    /**
     * Parameters progress_1 to progress_3 (see results, thanks, vote count) are stored in
     * titleText, subtitleText and footerText; none are checked for null.
     */
    public StoryListBinding(ConstraintLayout rootView, PollOptionGradientBinding item_1, CardView card_1, PollOptionGradientBinding item_2,
                            CardView card_2, PollOptionGradientBinding item_3, CardView card_3, PollOptionGradientBinding item_4, CardView card_4,
                            CardView card_5, AppCompatImageView icon, AppCompatTextView progress_1, AppCompatTextView progress_2,
                            AppCompatTextView progress_3) {
        this.rootView = rootView;
        this.firstItem = item_1;
        this.firstCard = card_1;
        this.secondItem = item_2;
        this.secondCard = card_2;
        this.thirdItem = item_3;
        this.thirdCard = card_3;
        this.fourthItem = item_4;
        this.fourthCard = card_4;
        this.fifthCard = card_5;
        this.iconImage = icon;
        this.titleText = progress_1;
        this.subtitleText = progress_2;
        this.footerText = progress_3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
