/*
 * View binding for one quiz question: two footer count texts and four answer slots. Each slot has
 * a nested QuizOptionBinding, a CardView container and a Space spacer. inflate creates the layout,
 * looks up every id in a fixed order, and fails on the first missing one. It then builds the
 * nested option bindings and casts the remaining views positionally into the constructor.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvodex.formulae.R;

/**
 * storyteller_quiz_question: one quiz question with four answer slots (QuizUI). Field names are the
 * ones QuizUI reads.
 */
public final class QuizQuestionBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView footerQuestionCountOf;
    public final AppCompatTextView footerQuestionCount;
    /**
     * Slot n is spread across optionN, optionContainerN and spacerN, so changes to one slot touch
     * three fields.
     */
    public final QuizOptionBinding option1;
    public final QuizOptionBinding option2;
    public final QuizOptionBinding option3;
    public final QuizOptionBinding option4;
    public final CardView optionContainer1;
    public final CardView optionContainer2;
    public final CardView optionContainer3;
    public final CardView optionContainer4;
    public final Space spacer1;
    public final Space spacer2;
    public final Space spacer3;
    public final Space spacer4;

    /**
     * Fields are grouped by kind, not by slot, and many same-typed parameters are adjacent, so a
     * positional swap compiles silently.
     */
    public QuizQuestionBinding(ConstraintLayout rootView, AppCompatTextView footerQuestionCountOf, AppCompatTextView footerQuestionCount,
            QuizOptionBinding option1, QuizOptionBinding option2, QuizOptionBinding option3, QuizOptionBinding option4,
            CardView optionContainer1, CardView optionContainer2, CardView optionContainer3, CardView optionContainer4,
            Space spacer1, Space spacer2, Space spacer3, Space spacer4) {
        this.rootView = rootView;
        this.footerQuestionCountOf = footerQuestionCountOf;
        this.footerQuestionCount = footerQuestionCount;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.optionContainer1 = optionContainer1;
        this.optionContainer2 = optionContainer2;
        this.optionContainer3 = optionContainer3;
        this.optionContainer4 = optionContainer4;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.spacer3 = spacer3;
        this.spacer4 = spacer4;
    }

    /** Inflates into parent (attached only if attachToParent); throws NullPointerException naming the first missing view. */
    public static QuizQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root's layout_ attributes resolve for that parent
        // type. Attachment is left to the next step. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.storyteller_quiz_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Fixed order: indexes 0 to 1 are the footer texts, 2 to 5 the options, 6 to 9 the
        // containers and 10 to 13 the spacers. The constructor call below relies on these
        // positions.
        int[] ids = {
                R.id.storyteller_quiz_footer_questionCountOf, R.id.storyteller_quiz_footer_questionCount,
                R.id.storyteller_quiz_option_1, R.id.storyteller_quiz_option_2, R.id.storyteller_quiz_option_3, R.id.storyteller_quiz_option_4,
                R.id.storyteller_quiz_option_1_container, R.id.storyteller_quiz_option_2_container,
                R.id.storyteller_quiz_option_3_container, R.id.storyteller_quiz_option_4_container,
                R.id.storyteller_quiz_spacer_1, R.id.storyteller_quiz_spacer_2, R.id.storyteller_quiz_spacer_3, R.id.storyteller_quiz_spacer_4
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the views below root; a missing id stops the loop at that index.
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name of the missing id.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Indexes 2 to 5 are wrapped by QuizOptionBinding.bind rather than cast. The containers
        // and spacers are cast, throwing ClassCastException if the layout declares another type.
        return new QuizQuestionBinding((ConstraintLayout) root, (AppCompatTextView) views[0], (AppCompatTextView) views[1],
                QuizOptionBinding.bind(views[2]), QuizOptionBinding.bind(views[3]), QuizOptionBinding.bind(views[4]),
                QuizOptionBinding.bind(views[5]), (CardView) views[6], (CardView) views[7], (CardView) views[8],
                (CardView) views[9], (Space) views[10], (Space) views[11], (Space) views[12], (Space) views[13]);
    }

    /**
     * Returns the ConstraintLayout root given to the constructor, whether or not it was attached
     * to parent.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
