package com.calvodex.formulae.push_notifications_data;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.IOException;

public final class NotificationPreferencesMessage extends GeneratedMessageLite<NotificationPreferencesMessage, NotificationPreferencesMessage.Builder> implements MessageLiteOrBuilder {

    private static final NotificationPreferencesMessage DEFAULT_INSTANCE;
    public static final int GENERAL_NOTIFICATION_ON_FIELD_NUMBER = 1;
    public static final int SHOW_NOTIFICATION_DIALOG_FIELD_NUMBER = 2;
    private static volatile Parser<NotificationPreferencesMessage> PARSER = null;
    private boolean generalNotificationOn_ = false;
    private boolean showNotificationDialog_ = false;

    /**
     * bool general_notification_on = 1;
     *
     * @param generalNotificationOn bool
     */
    public static void setGeneralNotificationOn(NotificationPreferencesMessage notificationPreferencesMessage, boolean generalNotificationOn) {
        notificationPreferencesMessage.generalNotificationOn_ = generalNotificationOn;
    }

    /**
     * bool show_notification_dialog = 2;
     *
     * @param showNotificationDialog bool
     */
    public static void setShowNotificationDialog(NotificationPreferencesMessage notificationPreferencesMessage, boolean showNotificationDialog) {
        notificationPreferencesMessage.showNotificationDialog_ = showNotificationDialog;
    }

    public static NotificationPreferencesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
    }

    public static NotificationPreferencesMessage parseFrom(InputStream fileInputStream) throws IOException {
        return (NotificationPreferencesMessage) parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationPreferencesMessage();
            case NEW_BUILDER:
                return new Builder();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{"generalNotificationOn_", "showNotificationDialog_"};
                NotificationPreferencesMessage notificationPreferencesMessage = DEFAULT_INSTANCE;
                // Schema of the two bool fields 1 and 2, in the encoding protoc writes for lite messages.
                return newMessageInfo(notificationPreferencesMessage, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotificationPreferencesMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationPreferencesMessage.class) {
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

    /**
     * bool general_notification_on = 1;
     *
     * @return bool
     */
    public final boolean getGeneralNotificationOn() {
        return this.generalNotificationOn_;
    }

    /**
     * bool show_notification_dialog = 2;
     *
     * @return bool
     */
    public final boolean getShowNotificationDialog() {
        return this.showNotificationDialog_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NotificationPreferencesMessage, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(NotificationPreferencesMessage.getDefaultInstance());
        }

        public Builder setGeneralNotificationOn(boolean value) {
            copyOnWrite();
            NotificationPreferencesMessage.setGeneralNotificationOn(instance, value);
            return this;
        }

        public Builder setShowNotificationDialog(boolean value) {
            copyOnWrite();
            NotificationPreferencesMessage.setShowNotificationDialog(instance, value);
            return this;
        }
    }

    static {
        NotificationPreferencesMessage notificationPreferencesMessage = new NotificationPreferencesMessage();
        DEFAULT_INSTANCE = notificationPreferencesMessage;
        GeneratedMessageLite.registerDefaultInstance(NotificationPreferencesMessage.class, notificationPreferencesMessage);
    }
}
