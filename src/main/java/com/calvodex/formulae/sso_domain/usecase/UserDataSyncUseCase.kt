/*
 * Groups the user-data reader and the favourite-episode writer into one injectable holder.
 */
package com.calvodex.formulae.sso_domain.usecase

class UserDataSyncUseCase(
    val getUserDataUseCase: GetUserDataUseCase,
    val updateFavouriteMetadataUseCase: UpdateFavouriteMetadataUseCase
)
