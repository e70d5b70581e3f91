/*
 * Result callback for a ClipFragment and an id. onFailure passes a new OnFailureAction for them,
 * with null as its third argument, to c on the object y.a returns for the fragment. onSuccess does
 * nothing.
 */
package com.torsano.pager.internal;

import com.torsano.core.ResultCallback;

public final class ScopeCallback implements ResultCallback {
    public final ClipFragment fragment;
    public final String id;

    public ScopeCallback(ClipFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onFailure() {
        androidx.lifecycle.y.a(this.fragment).c(new OnFailureAction(this.fragment, this.id, null));
    }

    @Override
    public final void onSuccess() {
    }
}
