package com.calvodex.formulae.sso_domain.repository

/**
 * Account API (suspend functions; Java implementations take the Continuation last).
 */
interface AuthRepository2 {

    suspend fun authenticate(nickname: String): Boolean

    suspend fun resetPassword(email: String): Boolean
}
