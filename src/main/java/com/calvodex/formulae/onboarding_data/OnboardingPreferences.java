package com.calvodex.formulae.onboarding_data;

import com.google.protobuf.a1;
import com.google.protobuf.q0;
import com.google.protobuf.w;
import com.google.protobuf.x0;

import java.io.FileInputStream;
import java.io.IOException;

public final class OnboardingPreferences extends w<OnboardingPreferences, OnboardingPreferences.Builder> implements q0 {
    private static volatile x0<OnboardingPreferences> PARSER = null;
    public static final int USER_ONBOARDED_FIELD_NUMBER = 1;
    private boolean userOnboarded_;
    private static final OnboardingPreferences DEFAULT_INSTANCE = new OnboardingPreferences();

    public static final class Builder extends w.a<OnboardingPreferences, Builder> implements q0 {
        public Builder() {
            super(OnboardingPreferences.getDefaultInstance());
        }
    }

    static {
        w.n(OnboardingPreferences.class, DEFAULT_INSTANCE);
    }

    public static void setUserOnboarded(OnboardingPreferences preferences, boolean userOnboarded) {
        preferences.userOnboarded_ = userOnboarded;
    }

    public static OnboardingPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) (w.a) DEFAULT_INSTANCE.h(w.f.NEW_BUILDER);
    }

    public static OnboardingPreferences parseFrom(FileInputStream fileInputStream) throws IOException {
        return (OnboardingPreferences) w.l(DEFAULT_INSTANCE, fileInputStream);
    }

    @Override
    public final Object h(w.f method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new a1(DEFAULT_INSTANCE, "", new Object[]{"userOnboarded_"});
            case 3:
                return new OnboardingPreferences();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                x0<OnboardingPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (OnboardingPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new w.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean getUserOnboarded() {
        return this.userOnboarded_;
    }
}
