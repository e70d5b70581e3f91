/*
 * Thin wrappers that forward to the common lifecycle and effect helpers and to the delete-account
 * content, renaming parameters so the screens can call them by these names.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/* The lifecycle, effect and content names the delete-account screens call, joined to the common ones. */

@Composable
internal fun HandleLifeCycle(onStart: () -> Unit = {}, onResume: () -> Unit = {}) =
    com.calvodex.formulae.common.utils.HandleLifeCycle(onStartAction = onStart, onResumeAction = onResume)

/**
 * Null effects are dropped before action is called, and the helper's receiver is passed in as the
 * CoroutineScope argument.
 */
@Composable
internal fun <T : ViewModelState> HandleEffects(effects: Flow<T>, action: (CoroutineScope, T) -> Unit) =
    com.calvodex.formulae.common.utils.HandleEffects(effectFlow = effects) { effect -> if (effect != null) action(this, effect) }

/**
 * Both overloads take a Flow and a two-argument lambda, so on the JVM their signatures would
 * clash; the JvmName keeps them apart. Here the action also receives nulls and runs with the scope
 * as its receiver.
 */
@Composable
@JvmName("HandleEffectsOfFlow")
internal fun <T : ViewModelState> HandleEffects(flow: Flow<T>, action: CoroutineScope.(T?) -> Unit) =
    com.calvodex.formulae.common.utils.HandleEffects(effectFlow = flow, content = action)

/** The progress indicator shown while the deletion runs. */
@Composable
internal fun AnimatedVisibilityScope.LoadingIndicator() = DeleteAccountComposables.DeleteAccountContent(this)

@Composable
internal fun DeleteAccountScreenContent(activity: Context, state: DeleteAccountState, onAction: (DeleteAccountAction) -> Unit) =
    DeleteAccountContent(activity, state, onAction)
