/*
 * Checks that MyFirebaseMessagingService turns a data push into notification 100 with the push's
 * title and content. The notification opens the splash first and then a target chosen by id_type
 * and id, and other pushes post nothing. push() delivers each message through a MESSAGING_EVENT
 * intent to a newly built service.
 */
package com.norvazo.beenlovememory.lite.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norvazo.beenlovememory.lite.main.ui.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * The push is delivered and the activities its notification opens, the app's splash first.
     */
    private List<Intent> push(String idType, String id, String link) {
        // The extras become the message's data fields.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("id_type", idType).putExtra("id", id).putExtra("link", link)
                .putExtra("title", "Ten years").putExtra("content", "A new story waits");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Returns null when no notification has been posted at all.
        if (notifications.size() == 0) {
            return null;
        }
        Notification posted = notifications.getNotification(100);
        assertEquals("Ten years", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new story waits", posted.extras.getString(Notification.EXTRA_TEXT));
        // The saved intents are the stack of activities the notification opens, with the splash at
        // index 0.
        List<Intent> opens = Arrays.asList(shadowOf(posted.contentIntent).getSavedIntents());
        assertEquals(SplashActivity.class.getName(), opens.get(0).getComponent().getClassName());
        return opens;
    }

    @Test
    public void aPushOfATypeHoldingOnePostsANotificationOpeningItsTarget() {
        // With id_type 1 and id 7 the given link opens. With 21 and 6 and no link, the test
        // expects a fixed page. Ids 1 and 3 open the splash again.
        assertEquals("https://example.org/story", push("1", "7", "https://example.org/story").get(1).getDataString());
        assertEquals("https://social.example/app-page", push("21", "6", null).get(1).getDataString());
        assertEquals(SplashActivity.class.getName(), push("1", "1", null).get(1).getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), push("1", "3", null).get(1).getComponent().getClassName());
        // Every push uses id 100, so after four pushes only one notification remains.
        assertEquals(1, notifications.size());
    }

    @Test
    public void otherPushesPostNothing() {
        // Neither id_type 2 nor "0,3" posts a notification.
        assertEquals(null, push("2", "7", "https://example.org/story"));
        assertEquals(null, push("0,3", "1", null));
    }
}
