/*
 * Tests what TexasAndroidManager does for the game on the device: hiding the splash, sharing
 * images and text through chooser intents, unzipping files, and handing out the share and fans ids
 * once. setUp starts UnityPlayerAARActivity, idles the main looper and clears ShadowLog. The
 * static TexasAndroidManager calls act on that activity, and shadowOf(activity) exposes the
 * intents it starts. Each share is read back as the chooser intent and then the send intent
 * carried in its EXTRA_INTENT.
 */
package com.pw.android.texas.holdem.poker.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pw.android.texas.holdem.poker.UnityMessages;
import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    private UnityPlayerAARActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerAARActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
    }

    @Test
    public void hideSplashViewLeavesThePlayerWithoutTheSplash() {
        // The player is the content view's first child; while the splash is still on, the player
        // has exactly one child.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, player.getChildCount());
        // The window is also expected to lay out into short-edge display cutouts.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        TexasAndroidManager.hideSplashView();
        // The removal is only checked after idling the main looper, so work the hide queues there
        // has run.
        ShadowLooper.idleMainLooper();

        assertEquals(0, player.getChildCount());
    }

    @Test
    public void sharePNGImageSendsAProviderContentUriFromEachImageFolder() throws Exception {
        byte[] png = TexasAndroidManager.getDrawableSplashviewBytes();
        // The first four bytes are the PNG signature, so the bytes written below are a real PNG
        // image.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // The files, cache and external files folders are each tried, and every share must give a
        // content URI from the app's file provider rather than a file path.
        for (File dir : new File[]{activity.getFilesDir(), activity.getCacheDir(), activity.getExternalFilesDir(null)}) {
            File image = new File(dir, "shot.png");
            Files.write(image.toPath(), png);

            TexasAndroidManager.sharePNGImage(image.getPath());

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            // Without the read grant, the app picked in the chooser could not open the content
            // URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
            assertEquals("content", uri.getScheme());
            assertEquals("com.pw.android.texas.holdem.poker.fileprovider", uri.getAuthority());
            // The content resolver must find a row for the URI whose SIZE equals the number of
            // bytes written.
            try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(png.length, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            }
        }
    }

    @Test
    public void shareTextWithTitleLeavesAnEmptySubjectOut() {
        // An empty subject is passed; the title must go on the chooser and the send intent must
        // carry no EXTRA_SUBJECT at all.
        TexasAndroidManager.shareTextWithTitle("join my table", "", "Invite");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Invite", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("join my table", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(send.hasExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void unZipExtractsFoldersAndFilesAndFailsOnAMissingZip() throws Exception {
        File zip = new File(activity.getCacheDir(), "res.zip");
        // The zip holds a folder entry, a file inside it and a second, empty folder entry, so
        // files and bare folders are both checked.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lua/"));
            out.putNextEntry(new ZipEntry("lua/main.lua"));
            out.write("print(1)".getBytes());
            out.putNextEntry(new ZipEntry("empty/"));
        }
        File dir = new File(activity.getFilesDir(), "res");

        assertTrue(TexasAndroidManager.unZip(zip.getPath(), dir.getPath()));
        assertEquals("print(1)", new String(Files.readAllBytes(new File(dir, "lua/main.lua").toPath())));
        assertTrue(new File(dir, "empty").isDirectory());

        // A zip path that does not exist makes unZip answer false instead of throwing.
        assertFalse(TexasAndroidManager.unZip(new File(activity.getCacheDir(), "none.zip").getPath(), dir.getPath()));
    }

    @Test
    public void shareAndFansIdsAreNotHandedOutAgainAfterTheOpen() {
        // The ids are set on the static fields directly; opening with the same ids must send each
        // one to Unity and leave both getters empty.
        TexasAndroidManager.shareID = "s1";
        TexasAndroidManager.fansId = "f1";

        TexasAndroidManager.openFromShare("s1");
        TexasAndroidManager.openFromFans("f1");

        assertEquals("", TexasAndroidManager.getShareID());
        assertEquals("", TexasAndroidManager.getFansId());
        assertEquals("Launcher.openFromShare(s1)", UnityMessages.all().get(0));
        assertEquals("Launcher.openFromFans(f1)", UnityMessages.all().get(1));
    }
}
