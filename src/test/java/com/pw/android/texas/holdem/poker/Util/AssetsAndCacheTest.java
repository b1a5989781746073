/*
 * Tests the asset, URL, cache and process helpers of the Util package from inside a started
 * UnityPlayerAARActivity. setUp builds the activity, idles the main looper and clears ShadowLog,
 * so UnityMessages reports only what a test itself sends to Unity. The asset copy answers
 * asynchronously, so the copy tests poll the Unity messages while idling the looper before they
 * assert anything.
 */
package com.pw.android.texas.holdem.poker.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pw.android.texas.holdem.poker.UnityMessages;
import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AssetsAndCacheTest {
    private UnityPlayerAARActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerAARActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void copyStreamingAssetsAsyncCopiesEachStageAndTellsUnity() throws Exception {
        File dst = new File(activity.getFilesDir(), "gen");
        dst.mkdirs();

        AssetsUtil.copyStreamingAssetsAsync("assets", dst.getPath());
        // Polls up to 500 times, 10 ms apart (about 5 s), until four stage messages arrive; idling
        // on each pass lets callbacks queued on the main looper deliver them.
        for (int i = 0; i < 500 && UnityMessages.all().size() < 4; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // Stripping the method wrapper from every message leaves the stage names in the order they
        // were reported: manifest, core, xframework, games.
        assertEquals(Arrays.asList("manifest", "core", "xframework", "games").toString(),
                UnityMessages.all().toString().replace("Launcher.OnCopyStreamingAssetsAsync(", "").replace(")", ""));
        // Android.manifest is compared as text with its asset, while the "Android" file is only
        // checked to exist as a file.
        assertEquals(AssetsUtil.readFileFromAssets("Android.manifest"), read(new File(dst, "Android.manifest")));
        assertTrue(new File(dst, "Android").isFile());
        for (String dir : new String[]{"core", "xframework", "games"}) {
            String name = dir + "/" + dir + ".txt";
            assertEquals(AssetsUtil.readFileFromAssets(name), read(new File(dst, name)));
        }
    }

    @Test
    public void copyStreamingAssetsAsyncTellsUnityOfAFailedCopy() throws Exception {
        File dst = new File(activity.getFilesDir(), "gen");
        // An empty file written where the target folder should be makes the copy fail, and the
        // error message is the only one expected.
        Files.write(dst.toPath(), new byte[0]);

        AssetsUtil.copyStreamingAssetsAsync("assets", dst.getPath());
        for (int i = 0; i < 500 && UnityMessages.all().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Arrays.asList("Launcher.OnCopyStreamingAssetsAsync(error)"), UnityMessages.all());
    }

    @Test
    public void appAliveIsZeroWithNoRunningTasks() {
        // Robolectric reports no running tasks here, so isAppAlive is expected to answer 0.
        assertEquals(0, ServiceHelper.isAppAlive(activity, activity.getPackageName()));
    }

    @Test
    public void assetReadsAnswerForShippedAndMissingFiles() {
        assertTrue(AssetsUtil.isFileExist_Assets("core/core.txt"));
        assertFalse(AssetsUtil.isFileExist_Assets("core/none.txt"));
        assertFalse(AssetsUtil.readFileFromAssets("games/games.txt").isEmpty());
        assertEquals("", AssetsUtil.readFileFromAssets("games/none.txt"));
    }

    @Test
    public void urlParseKeepsAValuelessParameterAsEmpty() {
        // The surrounding spaces must be trimmed from the base URL, and guest, which has no '=',
        // is kept as a key with an empty value.
        UrlUtil.UrlEntity url = UrlUtil.parse(" https://host/path?room=7&guest ");

        assertEquals("https://host/path", url.baseUrl);
        assertEquals("7", url.getValue("room"));
        assertTrue(url.params.containsKey("guest"));
        assertEquals("", url.getValue("guest"));
    }

    @Test
    public void localCacheKeepsAValue() {
        LocalCacheUtil.setString("lastTable", "t9");
        LocalCacheUtil.setInt("seat", 4);

        // The defaults passed here differ from the stored values, so a write that never landed
        // would fail these checks.
        assertEquals("t9", LocalCacheUtil.getString("lastTable", ""));
        assertEquals(4, LocalCacheUtil.getInt("seat", 0));
    }
}
