package com.calvodex.formulae.storyteller.compositions

// The two locals under the top-level names the main shell imports.
val LocalStorytellerComposeController get() = StorytellerComposeLocals.LocalStorytellerComposeController
val LocalStorytellerListViewDelegate get() = StorytellerListViewLocals.LocalStorytellerListViewDelegate
