/*
 * View references for the two-answer poll layout. Each answer has a nested PollOptionBinding plus
 * its own CardView container. A separate selector card and its background image sit alongside,
 * with three footer texts for results, thanks and vote count. No inflate method is declared, so
 * instances come only from the constructor.
 */
package com.torsano.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * storyteller_poll_ui_short: the side-by-side poll with two answers (PollItemViewHolder). Bound by
 * hand in PollFragment, which passes the views in this order.
 */
public final class PollItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Nested binding for the first answer's content; its card container is held separately in
     * storytellerPollAnswer1Container.
     */
    public final PollOptionBinding option1;
    public final CardView storytellerPollAnswer1Container;
    public final PollOptionBinding option2;
    public final CardView storytellerPollAnswer2Container;
    /**
     * The selector card is separate from both answer containers, and its background image has its
     * own field below.
     */
    public final CardView storytellerPollAnswerSelector;
    public final AppCompatImageView storytellerPollAnswerSelectorBackground;
    public final AppCompatTextView storytellerPollItemFooterSeeResults;
    public final AppCompatTextView storytellerPollItemFooterThanks;
    public final AppCompatTextView storytellerPollItemFooterVoteCount;

    /**
     * Short parameter names fill the long field names in order: answer1Container goes to
     * storytellerPollAnswer1Container, seeResults to storytellerPollItemFooterSeeResults. Seeing
     * the three text views are adjacent and share a type, swapping them still compiles.
     */
    public PollItemBinding(ConstraintLayout rootView, PollOptionBinding option1, CardView answer1Container,
            PollOptionBinding option2, CardView answer2Container, CardView selector, AppCompatImageView selectorBackground,
            AppCompatTextView seeResults, AppCompatTextView thanks, AppCompatTextView voteCount) {
        this.rootView = rootView;
        this.option1 = option1;
        this.storytellerPollAnswer1Container = answer1Container;
        this.option2 = option2;
        this.storytellerPollAnswer2Container = answer2Container;
        this.storytellerPollAnswerSelector = selector;
        this.storytellerPollAnswerSelectorBackground = selectorBackground;
        this.storytellerPollItemFooterSeeResults = seeResults;
        this.storytellerPollItemFooterThanks = thanks;
        this.storytellerPollItemFooterVoteCount = voteCount;
    }

    /**
     * Returns the ConstraintLayout root given to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
