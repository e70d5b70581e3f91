package com.torsano.home3

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/** The page a story opens on, as the data model and the list views resolve it. */
class GetInitialPageUseCase {
    internal fun resolveInitialPage(
        story: Story,
        readPages: Set<String>,
        quizToPages: Map<String?, List<Page>>,
        readQuizQuestionIds: Set<String>,
    ): Page = com.torsano.home3.resolveInitialPage(story, readPages, quizToPages, readQuizQuestionIds)
}
