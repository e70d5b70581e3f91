package com.calvodex.formulae.common.base.components.misc

/**
 * Passing this instead of null still shows MessageWithAction's close button.
 */
val NoOpAction = { /* Do nothing */}
