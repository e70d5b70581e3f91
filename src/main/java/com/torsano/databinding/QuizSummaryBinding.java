package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.calvodex.formulae.R;

/**
 * storyteller_quiz_summary: the quiz's final score and its share button. Bound into the shared
 * three-slot EngagementBinding (kind 1): topView = score text, bottomView = share button text,
 * overlayContainer = the share button's card.
 */
public final class QuizSummaryBinding {
    private QuizSummaryBinding() {
    }

    /** Inflates into parent (attached only if attachToParent); throws NullPointerException naming the first missing view. */
    public static EngagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.storyteller_quiz_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.storyteller_quiz_summary_score;
        AppCompatTextView score = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (score != null) {
            id = R.id.storyteller_quiz_summary_shareBtn;
            AppCompatTextView shareButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (shareButton != null) {
                id = R.id.storyteller_quiz_summary_shareBtn_container;
                CardView shareContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (shareContainer != null) {
                    return new EngagementBinding((ViewGroup) root, score, shareButton, shareContainer, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
