package com.calvodex.formulae.common.base.components.misc

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_domain.ErrorType

/** The empty list's message (the same one the video list shows). */
@Composable
fun EmptyStateView() = MessageWithAction()

/** The error view of a list, with its retry button. */
@Composable
fun ErrorStateView(error: ErrorType, onRetry: () -> Unit) = ErrorView(errorType = error, onRetry = onRetry)
