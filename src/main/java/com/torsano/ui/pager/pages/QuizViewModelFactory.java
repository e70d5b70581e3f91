/*
 * Adapts a QuizViewModel.Factory to ViewModelProvider.Factory. The story, page and quiz values are
 * fixed at construction. Every create() call forwards those same instances to createQuizViewModel,
 * with quizId placed before the component as that interface expects.
 */
package com.torsano.ui.pager.pages;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class QuizViewModelFactory
implements ViewModelProvider.Factory {
    public final QuizViewModel.Factory factory;
    public final StorytellerDataSource session;
    public final StoryViewModel storyViewModel;
    public final String storyId;
    public final String pageId;
    public final String quizId;
    public final StoryComponent args;
    
    public QuizViewModelFactory(@NotNull QuizViewModel.Factory factory, @NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull String quizId, @NotNull StoryComponent storyComponent) {
        this.factory = factory;
        this.session = storytellerDataSource;
        this.storyViewModel = storyViewModel;
        this.storyId = storyId;
        this.pageId = pageId;
        this.quizId = quizId;
        this.args = storyComponent;
    }
    
    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is ignored and the cast to T is unchecked. Ask this factory only for
        // QuizViewModel or a supertype. Any other class shows up as a ClassCastException where the
        // caller uses the result.
        return (T) this.factory.createQuizViewModel(this.session, this.storyViewModel, this.storyId, this.pageId, this.quizId, this.args);
    }
}
