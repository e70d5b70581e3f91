/*
 * Holds the activity tracker given at construction, nothing more.
 */
package com.torsano.factories

import com.torsano.activity.ActivityTracker

class IncreaseInteractionPageCountUseCase(val interactionService: ActivityTracker) {
}
