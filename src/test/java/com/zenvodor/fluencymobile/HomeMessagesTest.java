/*
 * Checks that Home buttons which cannot act only show a message and stay on the same HomeScreen.
 * This covers Now with no running activity, and both folders once Robolectric's connectivity
 * shadow reports no active network.
 */
package com.zenvodor.fluencymobile;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenvodor.fluencymobile.activity.HomeScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeMessagesTest extends AppTestBase {
    @Test
    public void nowWithoutARunningActivityAndTheFoldersOfflineOnlyTellTheUser() {
        logOnFirstTime();
        press("Now");
        assertEquals("No currently running activity", lastToast());
        assertTrue(describe(current()), current() instanceof HomeScreen);

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeScreen home = (HomeScreen) current();
        for (String folder : new String[] {"Public Folder", "My Folder"}) {
            // The record is cleared on each pass so that the second folder's check cannot pass on
            // the first folder's message.
            ShadowToast.reset();
            press(folder);
            assertEquals("Unavailable without an internet connection", lastToast());
            assertSame(home, current());
        }
    }
}
