/*
 * Dagger factory for StoriesDataModel. get pulls one value from each of its six providers, in the
 * constructor's parameter order, and passes them to a new StoriesDataModel. The CoroutineScope
 * comes from scopeProvider, so the model receives whatever scope that provider returns on that
 * call.
 */
package com.torsano.datasource;

import com.torsano.factories.PollAnswerUseCases;
import com.torsano.factories.QuizAnswerUseCases;
import com.torsano.factories.StoryInteractionUseCases;
import com.torsano.home3.GetInitialPageUseCase;
import com.torsano.home3.StoryReadOrder;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelInjector implements dagger.internal.Factory {
    public final Provider<StoryInteractionUseCases> storyInteractionUseCasesProvider;
    public final Provider<GetInitialPageUseCase> storyInitialPageProvider;
    public final Provider<StoryReadOrder> storyReadOrderProvider;
    public final Provider<PollAnswerUseCases> pollAnswerUseCasesProvider;
    public final Provider<QuizAnswerUseCases> quizAnswerUseCasesProvider;
    public final Provider<CoroutineScope> scopeProvider;

    /**
     * Stores the six providers unchanged. None of them is called until get runs, so building this
     * factory creates no dependency.
     */
    public ViewModelInjector(Provider<StoryInteractionUseCases> storyInteractionUseCasesProvider, Provider<GetInitialPageUseCase> storyInitialPageProvider, Provider<StoryReadOrder> storyReadOrderProvider, Provider<PollAnswerUseCases> pollAnswerUseCasesProvider, Provider<QuizAnswerUseCases> quizAnswerUseCasesProvider, Provider<CoroutineScope> scopeProvider) {
        this.storyInteractionUseCasesProvider = storyInteractionUseCasesProvider;
        this.storyInitialPageProvider = storyInitialPageProvider;
        this.storyReadOrderProvider = storyReadOrderProvider;
        this.pollAnswerUseCasesProvider = pollAnswerUseCasesProvider;
        this.quizAnswerUseCasesProvider = quizAnswerUseCasesProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public Object get() {
        // These calls go through the generic Provider fields, so each result already has its type
        // without a cast, and a binding of the wrong type fails to compile rather than at runtime.
        StoryInteractionUseCases storyInteractionUseCases = storyInteractionUseCasesProvider.get();
        GetInitialPageUseCase storyInitialPage = storyInitialPageProvider.get();
        StoryReadOrder storyReadOrder = storyReadOrderProvider.get();
        PollAnswerUseCases pollAnswerUseCases = pollAnswerUseCasesProvider.get();
        QuizAnswerUseCases quizAnswerUseCases = quizAnswerUseCasesProvider.get();
        CoroutineScope scope = scopeProvider.get();
        return new StoriesDataModel(storyInteractionUseCases, storyInitialPage, storyReadOrder, pollAnswerUseCases, quizAnswerUseCases, scope);
    }
}
