package com.calvodex.formulae.common.base.activity;

/**
 * Callback with a single method that receives a loading flag.
 */
public interface ActivityCallback {
    public void setLoading(boolean isLoading);
}
