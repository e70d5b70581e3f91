package com.calvodex.formulae.brightcove_domain.entity

/**
 * Equality stays the generated one over both fields, consistent with this hashCode.
 */
data class BrightcoveCredential(
    val accountKey: String,
    val accountNumber: Long,
) {
    // Hash and string forms put the account number first.
    override fun hashCode(): Int = accountNumber.hashCode() * 31 + accountKey.hashCode()

    override fun toString(): String = "BrightcoveCredential(accountNumber=$accountNumber, accountKey=$accountKey)"
}
