package com.torsano.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Four cards each paired with a nested PollOptionGradientBinding, plus a fifth card with no nested
 * binding.
 */
public final class StoryListBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;
    public final PollOptionGradientBinding item1;
    public final CardView card1;
    public final PollOptionGradientBinding item2;
    public final CardView card2;
    public final PollOptionGradientBinding item3;
    public final CardView card3;
    public final PollOptionGradientBinding item4;
    public final CardView card4;
    public final CardView card5;
    public final AppCompatImageView icon;
    public final AppCompatTextView progress5;
    public final AppCompatTextView progress6;
    public final AppCompatTextView progress7;

    /**
     * Parameters progress_1 to progress_3 are stored in progress5 to progress7; none are checked
     * for null.
     */
    public StoryListBinding(ConstraintLayout rootView, PollOptionGradientBinding item_1, CardView card_1, PollOptionGradientBinding item_2,
                            CardView card_2, PollOptionGradientBinding item_3, CardView card_3, PollOptionGradientBinding item_4, CardView card_4,
                            CardView card_5, AppCompatImageView icon, AppCompatTextView progress_1, AppCompatTextView progress_2,
                            AppCompatTextView progress_3) {
        this.rootView = rootView;
        this.item1 = item_1;
        this.card1 = card_1;
        this.item2 = item_2;
        this.card2 = card_2;
        this.item3 = item_3;
        this.card3 = card_3;
        this.item4 = item_4;
        this.card4 = card_4;
        this.card5 = card_5;
        this.icon = icon;
        this.progress5 = progress_1;
        this.progress6 = progress_2;
        this.progress7 = progress_3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
