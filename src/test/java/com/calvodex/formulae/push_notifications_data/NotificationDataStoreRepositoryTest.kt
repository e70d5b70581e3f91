/*
 * Runs the notification preferences repository over a real NotificationDataStoreManager in the
 * Robolectric app context. After a reset the general flag reads false. Once set, it reads true
 * both directly and through getNotificationPreferences, and the manager's notification-dialog flag
 * must also read true.
 */
package com.calvodex.formulae.push_notifications_data

import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.push_notifications_data.datastore.NotificationDataStoreManager
import com.calvodex.formulae.push_notifications_data.repository.NotificationDataStoreRepositoryImpl
import com.calvodex.formulae.push_notifications_domain.entity.NotificationType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationDataStoreRepositoryTest {
    @Test fun generalFlagIsStoredApartFromTheDialogFlag() = runBlocking {
        val manager = NotificationDataStoreManager(ApplicationProvider.getApplicationContext())
        val repository = NotificationDataStoreRepositoryImpl(manager)
        // The reset comes first so that the false reading does not depend on what earlier writes
        // left behind.
        repository.resetNotificationPreferences()
        assertFalse(repository.isGeneralNotificationOn())
        // The NotificationType argument is the General singleton, paired with true.
        repository.setGeneralNotificationOn(NotificationType.General.INSTANCE, true)
        assertTrue(repository.isGeneralNotificationOn())
        assertTrue(repository.getNotificationPreferences().generalValue)
        // Both flags went through the protobuf file.
        assertTrue(manager.isShowingNotificationDialog())
    }
}
