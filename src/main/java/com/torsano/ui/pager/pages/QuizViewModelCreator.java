package com.torsano.ui.pager.pages;

import androidx.media3.exoplayer.hls.j;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.picasso.s;
import com.torsano.player.Player;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.story.StoryComponent;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Builds quiz page view models, taking the image loader and player from the providers held in
 * dependencies.
 */
public final class QuizViewModelCreator
implements QuizViewModel.Factory {
    public final j dependencies;
    
    public QuizViewModelCreator(@NotNull j dependencies) {
        this.dependencies = dependencies;
    }
    
    @Override
    @NotNull
    public final QuizViewModel createQuizViewModel(@NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull String quizId, @NotNull StoryComponent storyComponent) {
        j dependencies = this.dependencies;
        s imageLoader = (s)((Provider)dependencies.a).get();
        Player player = (Player)((Provider)dependencies.b).get();
        // The constructor takes storyComponent before quizId, the reverse of createQuizViewModel's
        // order. The two have different types, so a swap would not compile.
        QuizViewModel quizViewModel = new QuizViewModel(storytellerDataSource, storyViewModel, storyId, pageId, storyComponent, quizId, imageLoader, player);
        return quizViewModel;
    }
}
