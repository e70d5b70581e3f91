/*
 * Builds a QuizViewModel from the story values the caller passes, including a quiz id. It adds an
 * image loader and a player, taken from the dependency providers on each call.
 */
package com.torsano.ui.pager.pages;


import com.torsano.datasource.StorytellerDataSource;
import com.squareup.picasso.Picasso;
import com.torsano.player.Player;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class QuizViewModelCreator
implements QuizViewModel.Factory {
    public final QuizViewModelDependencies dependencies;
    
    public QuizViewModelCreator(@NotNull QuizViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }
    
    @Override
    @NotNull
    public final QuizViewModel createQuizViewModel(@NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull String quizId, @NotNull StoryComponent storyComponent) {
        QuizViewModelDependencies dependencies = this.dependencies;
        Picasso imageLoader = (Picasso)((Provider)dependencies.imageLoaderProvider).get();
        Player player = (Player)((Provider)dependencies.playerProvider).get();
        // quizId is the fifth parameter here but goes sixth to the constructor, after
        // storyComponent. The image loader and player come last.
        return new QuizViewModel(storytellerDataSource, storyViewModel, storyId, pageId, storyComponent, quizId, imageLoader, player);
    }
}
