package com.torsano.di.pages;

import com.torsano.api.AuthorizedApiHolder;
import com.torsano.home3.HomeUseCase;
import com.torsano.factories.SavePollAnswerUseCase;
import com.torsano.state.StateFlowProvider;
import com.torsano.stories.StoryRepository;

import javax.inject.Provider;

/**
 * The single provider serves every kind and must match the kind: StateFlowProvider for 0,
 * StoryRepository for 1, AuthorizedApiHolder otherwise.
 */
public final class SwitchingFactory implements dagger.internal.Factory {
    public final int kind;
    public final Provider provider;

    public SwitchingFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    // kind selects which of the merged factories builds the instance
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                StateFlowProvider stateFlowProvider = (StateFlowProvider) provider.get();
                return new GetSharingTextUseCase(stateFlowProvider);
            case 1:
                StoryRepository storyRepository = (StoryRepository) provider.get();
                return new SavePollAnswerUseCase(storyRepository);
            // Any kind besides 0 and 1 builds the home view's HomeUseCase.
            default:
                AuthorizedApiHolder authorizedApiHolder = (AuthorizedApiHolder) provider.get();
                return new HomeUseCase(authorizedApiHolder);
        }
    }
}
