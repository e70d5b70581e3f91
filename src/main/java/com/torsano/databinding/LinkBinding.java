/*
 * View binding for the link screen layout: it holds direct references to the toolbar, title texts,
 * web view, navigation buttons and overflow menu. inflate builds the layout, looks up each
 * required id in a fixed order and stops at the first missing one. It then casts each found view
 * to the type its field expects and passes them positionally to the constructor. getRoot exposes
 * the top-level FrameLayout.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvodex.formulae.R;

/**
 * storyteller_activity_link: the in-player web view screen (LinkActivity). Field names are the
 * ones LinkActivity and its observers read.
 */
public final class LinkBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated layout root itself, cast to FrameLayout in inflate.
     */
    public final FrameLayout rootView;
    public final LinearLayout storytellerLinkContainer;
    /**
     * Held as a plain View, as are the header background and dismiss area, so callers need a cast
     * for any subclass method.
     */
    public final View storytellerLinkToolbar;
    public final View storytellerHeaderBackground;
    public final AppCompatImageView storytellerLinkCloseBtn;
    public final AppCompatTextView storytellerLinkTitle;
    public final AppCompatTextView storytellerLinkSubTitle;
    public final AppCompatTextView storytellerLinkUrl;
    public final AppCompatImageView storytellerMore;
    public final ProgressBar storytellerLinkProgressBar;
    /**
     * The page content view; the progress bar, URL text and back, forward and refresh buttons sit
     * beside it in the same layout.
     */
    public final WebView storytellerLinkWebView;
    public final AppCompatImageView storytellerBack;
    public final AppCompatImageView storytellerForward;
    public final AppCompatImageView storytellerRefresh;
    public final View storytellerDissmissArea;
    public final LinearLayout storytellerMoreMenu;
    public final AppCompatTextView storytellerShare;
    public final AppCompatTextView storytellerOpenNew;

    /**
     * Only stores references and checks nothing, so whatever is passed, null included, is kept as
     * given.
     */
    public LinkBinding(FrameLayout rootView, LinearLayout storytellerLinkContainer, View storytellerLinkToolbar,
            View storytellerHeaderBackground, AppCompatImageView storytellerLinkCloseBtn, AppCompatTextView storytellerLinkTitle,
            AppCompatTextView storytellerLinkSubTitle, AppCompatTextView storytellerLinkUrl, AppCompatImageView storytellerMore,
            ProgressBar storytellerLinkProgressBar, WebView storytellerLinkWebView, AppCompatImageView storytellerBack,
            AppCompatImageView storytellerForward, AppCompatImageView storytellerRefresh, View storytellerDissmissArea,
            LinearLayout storytellerMoreMenu, AppCompatTextView storytellerShare, AppCompatTextView storytellerOpenNew) {
        this.rootView = rootView;
        this.storytellerLinkContainer = storytellerLinkContainer;
        this.storytellerLinkToolbar = storytellerLinkToolbar;
        this.storytellerHeaderBackground = storytellerHeaderBackground;
        this.storytellerLinkCloseBtn = storytellerLinkCloseBtn;
        this.storytellerLinkTitle = storytellerLinkTitle;
        this.storytellerLinkSubTitle = storytellerLinkSubTitle;
        this.storytellerLinkUrl = storytellerLinkUrl;
        this.storytellerMore = storytellerMore;
        this.storytellerLinkProgressBar = storytellerLinkProgressBar;
        this.storytellerLinkWebView = storytellerLinkWebView;
        this.storytellerBack = storytellerBack;
        this.storytellerForward = storytellerForward;
        this.storytellerRefresh = storytellerRefresh;
        this.storytellerDissmissArea = storytellerDissmissArea;
        this.storytellerMoreMenu = storytellerMoreMenu;
        this.storytellerShare = storytellerShare;
        this.storytellerOpenNew = storytellerOpenNew;
    }

    /** Inflates with no parent; throws NullPointerException naming the first missing view. */
    public static LinkBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes have no parent to resolve
        // against; the caller attaches the root itself.
        View root = inflater.inflate(R.layout.storyteller_activity_link, null, false);
        // The order here fixes the views indexes used at the constructor call: 0 is the container,
        // 9 the web view, 13 the dismiss area and 16 open-new. Reordering ids requires the same
        // change there.
        int[] ids = {
                R.id.storyteller_link_container, R.id.storyteller_link_toolbar, R.id.storyteller_headerBackground,
                R.id.storyteller_link_closeBtn, R.id.storyteller_link_title, R.id.storyteller_link_subTitle,
                R.id.storyteller_link_url, R.id.storyteller_more, R.id.storyteller_link_progressBar,
                R.id.storyteller_link_webView, R.id.storyteller_back, R.id.storyteller_forward, R.id.storyteller_refresh,
                R.id.storyteller_dissmissArea, R.id.storyteller_moreMenu, R.id.storyteller_share, R.id.storyteller_openNew
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the views below root for each id.
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/name form, so the message identifies
                // the exact id.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout declares another view type. Indexes 1,
        // 2 and 13 are passed uncast because their fields are plain View.
        return new LinkBinding((FrameLayout) root, (LinearLayout) views[0], views[1], views[2],
                (AppCompatImageView) views[3], (AppCompatTextView) views[4], (AppCompatTextView) views[5],
                (AppCompatTextView) views[6], (AppCompatImageView) views[7], (ProgressBar) views[8], (WebView) views[9],
                (AppCompatImageView) views[10], (AppCompatImageView) views[11], (AppCompatImageView) views[12],
                views[13], (LinearLayout) views[14], (AppCompatTextView) views[15], (AppCompatTextView) views[16]);
    }

    /**
     * Satisfies ViewBinding so generic code can reach the screen's root.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
