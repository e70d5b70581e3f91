/*
 * Closed set of session states: finished, pending, active and scheduled. Each is a subclass with
 * no fields and one shared instance created in its static initializer, so callers can branch on
 * the subtype or compare instances.
 */
package com.calvodex.formulae.sports_domain.entity;

public abstract class SessionStatus {

    public static final class Finished extends SessionStatus {
        /**
         * Assigned once, when the nested class is first loaded; the implicit constructor is
         * public, so other instances can still be created.
         */
        public static final SessionStatus.Finished instance;

        static {
            instance = new SessionStatus.Finished();
        }
    }

    public static final class Pending extends SessionStatus {
        public static final SessionStatus.Pending instance;

        static {
            instance = new SessionStatus.Pending();
        }
    }

    public static final class Active extends SessionStatus {
        public static final SessionStatus.Active instance;

        static {
            instance = new SessionStatus.Active();
        }

    }

    public static final class Scheduled extends SessionStatus {
        public static final SessionStatus.Scheduled instance;

        static {
            instance = new SessionStatus.Scheduled();
        }
    }
}
