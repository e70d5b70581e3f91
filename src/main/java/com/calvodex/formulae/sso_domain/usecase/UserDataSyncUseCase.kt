package com.calvodex.formulae.sso_domain.usecase

class UserDataSyncUseCase(
    private val getUserDataUseCase: GetUserDataUseCase,
    private val updateFavouriteMetadataUseCase: UpdateFavouriteMetadataUseCase
)
