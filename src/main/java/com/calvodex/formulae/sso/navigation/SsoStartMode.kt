package com.calvodex.formulae.sso.navigation

/**
 * How the account modal opens: CreateIdentity starts at the sign-in / sign-up (benefits) step;
 * no mode (null) starts at the complete-profile step.
 */
enum class SsoStartMode {
    CreateIdentity
}
