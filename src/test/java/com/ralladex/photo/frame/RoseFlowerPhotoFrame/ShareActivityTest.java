/*
 * Tests the screen shown after a save: it displays the saved image and its path, and it shares the
 * image through a chooser or to a named app. setUp writes a 30x20 green PNG under "Photo Frame" on
 * external storage and puts its path in AppState.savedImagePath before building the activity.
 * click() returns the next started intent, or null when nothing started.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    String path;
    ROSE_ShareActivity a;

    // Opens the screen as a save leaves it: the PNG written and its path in AppState
    @Before
    public void setUp() throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "Photo Frame/20260101_120000.png");
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff2e7d32);
        FileOutputStream os = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();
        // Set before open(), so the new screen shows and shares this path.
        AppState.savedImagePath = path = f.getPath();
        a = open();
    }

    ROSE_ShareActivity open() {
        return Robolectric.buildActivity(ROSE_ShareActivity.class).setup().get();
    }

    Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsSavedPathAndImage() {
        assertEquals(path, ((TextView) a.findViewById(R.id.txtPath)).getText().toString());
        BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(R.id.shareImg)).getDrawable();
        // The decoded file and the displayed bitmap are compared pixel for pixel.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(d.getBitmap()));
    }

    @Test
    public void shareSendsChooserWithTextAndImage() {
        ((EditText) a.findViewById(R.id.edtText)).setText("Hello");
        Intent c = click(R.id.sharebtn);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        // The text is the credit line with the app name, then an http store link, then the user's
        // text on its own line.
        assertEquals("Created by :- " + a.getString(R.string.app_name) + "\nhttp://play.google.com/store/apps/details?id="
                + a.getPackageName() + "\nHello", s.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is Uri.parse of the raw file path, not a content URI.
        assertEquals(Uri.parse(path), s.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void appButtonsSendToTheirAppOrToast() {
        Object[][] apps = {{R.id.fb_btn, "com.facebook.katana", "Facebook"}, {R.id.instagram_btn, "com.instagram.android", "Instagram"}};
        for (Object[] t : apps) {
            // If the app's package is not installed, no activity starts and a toast names the app.
            assertNull(click((int) t[0]));
            assertEquals(t[2] + " is not installed in device.", ShadowToast.getTextOfLatestToast());
            PackageInfo p = new PackageInfo();
            p.packageName = (String) t[1];
            shadowOf(a.getPackageManager()).installPackage(p);
            Intent i = click((int) t[0]);
            assertEquals(Intent.ACTION_SEND, i.getAction());
            assertEquals(t[1], i.getPackage());
        }
        // The WhatsApp button is not gated on an installed package here; it starts as long as the
        // intent can be delivered.
        assertEquals("com.whatsapp", click(R.id.whatsapp_btn).getPackage());
        // no app to take it
        shadowOf(a.getApplication()).checkActivities(true);
        assertNull(click(R.id.whatsapp_btn));
        assertEquals("WhatsApp is not installed in device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensSplashClearingTopAndBackFinishes() {
        Intent i = click(R.id.imgHome);
        assertEquals(ROSE_Splash.class.getName(), i.getComponent().getClassName());
        // Compared with equals, so the flags must be exactly CLEAR_TOP and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags());
        assertTrue(a.isFinishing());
        // Home already finished the first screen, so back is checked on a fresh one.
        a = open();
        click(R.id.imgBack);
        assertTrue(a.isFinishing());
    }
}
