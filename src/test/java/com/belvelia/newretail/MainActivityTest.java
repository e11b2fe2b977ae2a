/*
 * Robolectric tests of MainActivity: launch builds the activity and answers its last permission
 * request, and web advances the main looper before reading the WebView from the root layout. The
 * tests check the splash image, the login page load, the toast and closing on a denial, and back
 * navigation.
 */
package com.belvelia.newretail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String LOGIN = "https://www.newretail.com//Login.aspx";
    MainActivity activity;

    // The launcher's start, then the user's answer.
    void launch(int... answer) {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The answers go to exactly the permissions the activity last requested; 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(0, shadowOf(activity).getLastRequestedPermission().requestedPermissions, answer);
    }

    WebView web() {
        // Runs main-looper tasks posted with delays up to 1.5 s, so they have run before the
        // second child of root is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return (WebView) ((RelativeLayout) activity.findViewById(R.id.root)).getChildAt(1);
    }

    // The README's start.
    @Test
    public void start() {
        // Six zeros: every permission granted.
        launch(new int[6]);
        String splash = activity.getResources().getResourceEntryName(shadowOf(activity.mImage.getDrawable()).getCreatedFromResId());
        String url = web().getUrl();
        System.out.println(splash + "\n" + url);
        assertEquals("i210", splash);
        // 8 is View.GONE.
        assertEquals(8, activity.mImage.getVisibility());
        assertEquals(LOGIN, url);
    }

    @Test
    public void closesWhenOneIsDenied() {
        // Only the sixth answer is a denial.
        launch(0, 0, 0, 0, 0, -1);
        assertEquals("请赋予程序必要的权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToThePreviousPageElseCloses() {
        launch(new int[6]);
        WebView web = web();
        shadowOf(web).pushEntryToHistory(LOGIN);
        shadowOf(web).pushEntryToHistory("https://www.newretail.com/Main.aspx");
        activity.onBackPressed();
        assertEquals(LOGIN, web.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh activity has no history, so its first back closes it.
        launch(new int[6]);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
