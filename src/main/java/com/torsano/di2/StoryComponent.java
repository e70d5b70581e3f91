package com.torsano.di2;

/**
 * Marker interface with no members. AppComponent implements it.
 */
public interface StoryComponent {
}
