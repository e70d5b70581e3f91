package com.calvodex.formulae.settings_data;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.IOException;

public final class PreferencesProto extends
        GeneratedMessageLite<
                PreferencesProto,
                PreferencesProto.Builder>
        implements
        MessageLiteOrBuilder {

    public static final int ANALYTICS_ON_FIELD_NUMBER = 1;
    private boolean analyticsOn_;


    public static final int SHOW_ANALYTICS_DIALOG_FIELD_NUMBER = 2;
    private boolean showAnalyticsDialog_;


    /**
     * <code>bool analytics_on = 1;</code>
     *
     * @return The analyticsOn.
     */
    public final boolean getAnalyticsOn() {
        return analyticsOn_;
    }

    /**
     * <code>bool analytics_on = 1;</code>
     *
     * @param proto The message to change.
     * @param value The analyticsOn to set.
     */
    public static void setAnalyticsOn(PreferencesProto proto, boolean value) {

        proto.analyticsOn_ = value;
    }


    /**
     * <code>bool show_analytics_dialog = 2;</code>
     *
     * @return The showAnalyticsDialog.
     */
    public final boolean getShowAnalyticsDialog() {
        return showAnalyticsDialog_;
    }

    /**
     * <code>bool show_analytics_dialog = 2;</code>
     *
     * @param proto The message to change.
     * @param value The showAnalyticsDialog to set.
     */
    public static void setShowAnalyticsDialog(PreferencesProto proto, boolean value) {

        proto.showAnalyticsDialog_ = value;
    }

    public static PreferencesProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PreferencesProto,
                    PreferencesProto.Builder>
            implements
            MessageLiteOrBuilder {
        public Builder() {
            super(PreferencesProto.getDefaultInstance());
        }

        public Builder setAnalyticsOn(boolean value) {
            copyOnWrite();
            PreferencesProto.setAnalyticsOn(instance, value);
            return this;
        }

        public Builder setShowAnalyticsDialog(boolean value) {
            copyOnWrite();
            PreferencesProto.setShowAnalyticsDialog(instance, value);
            return this;
        }

    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    public static PreferencesProto parseFrom(InputStream fileInput)
            throws IOException {
        return (PreferencesProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInput);
    }


    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested method
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{
                        "analyticsOn_",
                        "showAnalyticsDialog_",
                };
                // Schema of the two bool fields 1 and 2, in the encoding protoc writes for lite
                // messages.
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new PreferencesProto();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<PreferencesProto> parser = PARSER;
                if (parser == null) {
                    synchronized (PreferencesProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PreferencesProto>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final PreferencesProto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PreferencesProto();
        GeneratedMessageLite.registerDefaultInstance(
                PreferencesProto.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<PreferencesProto> PARSER;

}
