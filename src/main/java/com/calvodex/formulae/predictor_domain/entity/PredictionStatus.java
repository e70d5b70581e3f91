package com.calvodex.formulae.predictor_domain.entity;

import org.jetbrains.annotations.NotNull;

public abstract class PredictionStatus {

    public static final class Pending extends PredictionStatus {
        @NotNull
        public static final Pending INSTANCE = new Pending();
    }

    public static final class Ready extends PredictionStatus {
        @NotNull
        public static final Ready INSTANCE = new Ready();
    }

    public static final class Failed extends PredictionStatus {
        @NotNull
        public static final Failed INSTANCE = new Failed();
    }

    public static final class Empty extends PredictionStatus {
        @NotNull
        public static final Empty INSTANCE = new Empty();
    }
}
