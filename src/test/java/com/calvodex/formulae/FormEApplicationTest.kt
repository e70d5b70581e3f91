/*
 * Checks that an activity built under Robolectric gets its Hilt activity component from the
 * application: the manager's generated component must be the application's ActivityCImpl.
 */
package com.calvodex.formulae

import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormEApplicationTest {
    @Test fun activitiesGetTheirComponentFromTheApplication() {
        // setup() takes the activity through create, start and resume, so it is attached to the
        // application before its component is asked for.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Hilt's manager reaches the component through the application's retained-component builder.
        val component = ActivityComponentManager(activity).generatedComponent()
        assertTrue(component is ActivityComponentBuilder.ActivityCImpl)
    }
}
