/*
 * Declares the contract for a user session: a token, an environment, a user id, user input, a
 * ready flag, and logout and reset actions, with initialize taking a Context and Logger. Current
 * and pending values are kept apart for both user input and environment.
 */
package com.torsano.preferences;

import android.content.Context;

import com.torsano.domain.entities.Environment;
import com.torsano.domain.entities.UserInput;
import com.torsano.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Control interface for session management.
 */
public interface SessionController {
    void initialize(@NotNull Context context, @NotNull Logger logger);

    /**
     * The token and environment are declared non-null, while the user id, current and pending
     * input and pending environment may be null.
     */
    @NotNull
    String getSessionToken();

    void setEnvironment(@NotNull Environment newEnvironment);

    @NotNull
    Environment getEnvironment();

    void setUserId(@NotNull String userId);

    @Nullable
    String getUserId();

    void setUserInput(@Nullable UserInput input);

    @Nullable
    UserInput getUserInput();

    @Nullable
    UserInput getPendingUserInput();

    boolean hasPendingInput();

    boolean isLoggedIn();

    @Nullable
    Environment getPendingEnvironment();

    void setReady(boolean ready);

    boolean isReady();

    void setPendingUserInput(@Nullable UserInput input);

    void logout();

    void reset();
}
