package com.calvodex.formulae.predictor.screen;

import org.jetbrains.annotations.NotNull;

public abstract class PredictorScreenState {

    public static final class Loading extends PredictorScreenState {
        @NotNull
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Loaded extends PredictorScreenState {
        @NotNull
        public static final Loaded INSTANCE = new Loaded();
    }
}
