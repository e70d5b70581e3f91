package com.torsano.di3

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Threads of the image loader's pool: background priority, like Picasso's own pool threads. */
internal class ImageThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        runnable.run()
    }, "storyteller-image")
}
