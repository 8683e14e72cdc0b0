/*
 * Tests the launch screen: its three buttons, a bottom banner shown only with an active network,
 * the start button's request for storage and camera permissions, the album and rate links, and a
 * two-step back exit. open() builds a fresh screen each time, and next() pops the next intent that
 * was started.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Order matters, because assertArrayEquals checks the requested array element by element.
     */
    static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    ROSE_Splash open() {
        return Robolectric.buildActivity(ROSE_Splash.class).setup().get();
    }

    Intent next(ROSE_Splash a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void launchShowsButtonsAndBannerOnlyWithNetwork() {
        ROSE_Splash a = open();
        for (int id : new int[]{R.id.start, R.id.mycreation, R.id.rate}) assertTrue(a.findViewById(id).isShown());
        assertEquals(View.VISIBLE, a.findViewById(R.id.baannnerbottom).getVisibility());
        // The banner's visibility is fixed when a screen is created, so the change in network is
        // checked on a new screen.
        shadowOf((ConnectivityManager) a.getSystemService("connectivity")).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open().findViewById(R.id.baannnerbottom).getVisibility());
    }

    @Test
    public void startAsksBothPermissionsAndOpensMainOnlyWhenBothGranted() {
        ROSE_Splash a = open();
        a.findViewById(R.id.start).performClick();
        // Robolectric records a permission request as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(a).getAction());
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, r.requestCode);
        assertArrayEquals(PERMS, r.requestedPermissions);
        // camera denied, then a cancelled request (empty results)
        for (int[] res : new int[][]{{0, -1}, {}}) {
            // Resetting ensures the assertion reads this round's toast and not the previous one.
            ShadowToast.reset();
            a.onRequestPermissionsResult(1, PERMS, res);
            assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
            assertNull(next(a));
        }
        // 0 is PERMISSION_GRANTED for both, which opens the main screen.
        a.onRequestPermissionsResult(1, PERMS, new int[]{0, 0});
        assertEquals(ROSE_MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void startWithPermissionsHeldOpensMainAtOnce() {
        ROSE_Splash a = open();
        // With both permissions held, the click skips the request and opens the main screen
        // directly.
        shadowOf(a.getApplication()).grantPermissions(PERMS);
        a.findViewById(R.id.start).performClick();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(ROSE_MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void myCreationOpensAlbumAndRateOpensMarket() {
        ROSE_Splash a = open();
        a.findViewById(R.id.mycreation).performClick();
        assertEquals(ROSE_MyCreationActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.rate).performClick();
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), i.getDataString());
        // no store app: the store's web page
        shadowOf(a.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        a.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), next(a).getData());
    }

    @Test
    public void firstBackWarnsSecondFinishes() {
        ROSE_Splash a = open();
        // The first back only warns with a toast, and the second finishes.
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
