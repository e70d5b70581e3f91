/*
 * Accepts a RaceEntity and does nothing with it; its shared instance is the onRaceClick handler
 * that ScreenPreviewLambda passes.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.sports_domain.entity.RaceEntity

public class IgnoreEntityClickLambda : (RaceEntity) -> Unit {
    override fun invoke(raceEntity: RaceEntity) {
        raceEntity.let { _: RaceEntity -> Unit }
    }

    public companion object {
        public val instance: IgnoreEntityClickLambda = IgnoreEntityClickLambda()
    }
}
