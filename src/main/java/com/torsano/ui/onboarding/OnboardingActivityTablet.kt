package com.torsano.ui.onboarding

/**
 * The gesture onboarding on tablets (StoryPagerActivity picks it when storyteller_isTablet is set).
 * Same screen; OnboardingActivity keeps the window's own size on tablets instead of filling it, and
 * the manifest can give this class its own (dialog-like) theme.
 */
internal class OnboardingActivityTablet : OnboardingActivity()
