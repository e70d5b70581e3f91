package com.calvodex.formulae.onboarding_data;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.IOException;

public final class OnboardingPreferences extends GeneratedMessageLite<OnboardingPreferences, OnboardingPreferences.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<OnboardingPreferences> PARSER = null;
    public static final int USER_ONBOARDED_FIELD_NUMBER = 1;
    private boolean userOnboarded_;
    private static final OnboardingPreferences DEFAULT_INSTANCE = new OnboardingPreferences();

    public static final class Builder extends GeneratedMessageLite.Builder<OnboardingPreferences, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(OnboardingPreferences.getDefaultInstance());
        }

        public boolean getUserOnboarded() {
            return instance.getUserOnboarded();
        }

        public Builder setUserOnboarded(boolean value) {
            copyOnWrite();
            OnboardingPreferences.setUserOnboarded(instance, value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(OnboardingPreferences.class, DEFAULT_INSTANCE);
    }

    public static void setUserOnboarded(OnboardingPreferences preferences, boolean userOnboarded) {
        preferences.userOnboarded_ = userOnboarded;
    }

    public static OnboardingPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
    }

    public static OnboardingPreferences parseFrom(InputStream fileInputStream) throws IOException {
        return (OnboardingPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema of the one bool field 1, in the encoding protoc writes for lite messages.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"userOnboarded_"});
            case 3:
                return new OnboardingPreferences();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<OnboardingPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (OnboardingPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
