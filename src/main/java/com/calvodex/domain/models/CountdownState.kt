/*
 * Three countdown phases, declared on one line with ordinals 0, 1 and 2.
 */
package com.calvodex.domain.models

enum class CountdownState { COUNTDOWN, RACE_LIVE, END }
