/*
 * Robolectric tests that play a real sample MP4 in VideoPlayerActivity's media3 player, served by
 * a local HttpServer that is started once for the class. Fake H.264 and AAC decoders are
 * registered before each test, so the player can select tracks and reach READY. The activity is
 * always built from the intent LoadingActivity.openPlayer records, so that handoff is covered too.
 * The tests then check request headers, subtitles, the quality dialog, the cast intent, resize and
 * seek buttons, touch gestures for seeking, brightness and volume, and the lifecycle. The touch
 * helpers share the field t as their event clock.
 */
package syrodex.filmizeplus;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ResolveInfo;
import android.media.*;
import android.media.MediaCodecInfo.*;
import android.net.Uri;
import android.os.*;
import android.view.*;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.*;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.sun.net.httpserver.*;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Used as LoadingActivity's url; it is expected back as the Referer and as the cast intent's
     * data.
     */
    static final String REF = "https://site.example/filme/1";
    static HttpServer server;
    static String base;
    /**
     * Overwritten on every request, subtitle fetches included, so it holds the headers of the
     * latest request only.
     */
    static Headers heads;
    VideoPlayerActivity a;
    /**
     * Event clock for touch(); each call moves it 60 ms on.
     */
    long t;

    @BeforeClass
    public static void serve() throws Exception {
        byte[] mp4 = VideoPlayerActivityTest.class.getResourceAsStream("/media/sample.mp4").readAllBytes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            heads = x.getRequestHeaders();
            // Only paths ending in .vtt get the one-cue WebVTT file; any other path, whatever its
            // extension, gets the MP4 bytes.
            byte[] b = x.getRequestURI().getPath().endsWith(".vtt") ? "WEBVTT\n\n00:01.000 --> 00:02.000\nOi\n".getBytes() : mp4;
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void codecs() { // the device can decode H.264 baseline and AAC
        // Clearing the cache makes MediaCodecUtil query the shadow codec list again instead of
        // reusing a previous test's answer.
        MediaCodecUtil.clearDecoderInfoCache();
        CodecProfileLevel pl = new CodecProfileLevel();
        pl.profile = CodecProfileLevel.AVCProfileBaseline;
        pl.level = CodecProfileLevel.AVCLevel51;
        // The video decoder copies each input buffer to output; the audio decoder consumes its
        // input by moving position to limit and outputs 2048 zero bytes.
        add("avc", MediaFormat.createVideoFormat("video/avc", 1920, 1080), (in, out) -> out.put(in),
                new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}, pl);
        add("aac", MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), (in, out) -> {
            in.position(in.limit());
            out.put(new byte[2048]);
        }, null);
    }

    static void add(String name, MediaFormat f, ShadowMediaCodec.CodecConfig.Codec c, int[] colors, CodecProfileLevel... pls) {
        // The codec list entry supplies the capabilities used to check format support, and the
        // shadow decoder does the decoding, so both are registered.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(f).setProfileLevels(pls).setColorFormats(colors).build()).build());
        // 65536-byte input and output buffers.
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(65536, 65536, c));
    }

    // started with the intent LoadingActivity sends
    static ActivityController<VideoPlayerActivity> player(String subtitle) {
        // LoadingActivity is only built, not created; its fields are set directly before
        // openPlayer is called with the media URL.
        LoadingActivity l = Robolectric.buildActivity(LoadingActivity.class).get();
        l.url = REF;
        l.subtitle = subtitle;
        l.title = "Filme";
        l.openPlayer(base + "v.mp4");
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(l).getNextStartedActivity());
    }

    void ready(String subtitle) throws Exception {
        var c = player(subtitle).create();
        (a = c.get()).player.pause(); // holds the position for the seeks
        // Once paused, the position stays fixed, so the seek assertions can compare exact values.
        c.start().postCreate(null).resume().visible();
        await();
    }

    void await() throws Exception {
        // The player loads on its own threads, so each round lets 10 ms of looper time and 5 ms of
        // real time pass, for at most 2000 rounds.
        for (int i = 0; i < 2000 && a.player.getPlaybackState() != Player.STATE_READY; i++) {
            idle(10);
            Thread.sleep(5);
        }
        assertEquals(Player.STATE_READY, a.player.getPlaybackState());
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String mime(String subtitle) {
        // The activity is only created, which is enough to read the media item's subtitle setting;
        // the player is released because the activity is never destroyed.
        VideoPlayerActivity v = player(subtitle).create().get();
        var s = v.player.getCurrentMediaItem().localConfiguration.subtitleConfigurations;
        v.player.release();
        return s.isEmpty() ? null : s.get(0).mimeType;
    }

    @Test
    public void playsFromTheSiteWithItsHeadersAndSubtitle() throws Exception {
        ready(base + "s.vtt");
        assertEquals(List.of(REF, "syrodex.filmizeplus", a.userAgent),
                List.of(heads.getFirst("Referer"), heads.getFirst("X-Requested-With"), heads.getFirst("User-Agent")));
        assertTrue(a.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        assertEquals("pt", a.trackSelector.getParameters().preferredTextLanguages.get(0));
        assertEquals(GONE, a.progressBar.getVisibility());
        // The sample's only video size, as width x height.
        assertEquals(List.of("64x48"), a.resolutions);
        // Pairs of subtitle extension and the MIME type expected for it.
        String[] m = {"vtt", "text/vtt", "ass", "text/x-ssa", "dfxp", "application/ttml+xml", "srt", "application/x-subrip"};
        for (int i = 0; i < m.length; i += 2) {
            assertEquals(m[i + 1], mime(base + "s." + m[i]));
        }
        // A null subtitle adds no subtitle configuration.
        assertNull(mime(null));
    }

    @Test
    public void controlsAsWired() throws Exception {
        ready(base + "s.vtt");
        // Resolution 1 is chosen first and Auto last, so the final toast belongs to Auto.
        for (int i : new int[] {1, 0}) {
            a.backButton.performClick();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            var l = d.getListView();
            assertEquals("Auto", l.getAdapter().getItem(0));
            assertEquals("64x48", l.getAdapter().getItem(1));
            // Item 0 is "Auto" and item 1 the sample's 64x48 size.
            l.performItemClick(null, i, i);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            var p = a.trackSelector.getParameters();
            // A size fixes max height 48 and min width 64; Auto puts back the defaults
            // Integer.MAX_VALUE and 0.
            assertEquals(i == 1 ? 48 : Integer.MAX_VALUE, p.maxVideoHeight);
            assertEquals(i == 1 ? 64 : 0, p.minVideoWidth);
        }
        assertEquals("Resolução automática", ShadowToast.getTextOfLatestToast());

        a.settingsButton.performClick();
        Intent cast = shadowOf(a).getNextStartedActivity();
        assertEquals("com.instantbits.cast.webvideo", cast.getPackage());
        assertEquals(Uri.parse(REF), cast.getData());
        var h = cast.getBundleExtra("android.media.intent.extra.HTTP_HEADERS");
        // The Referer extra holds only the host of REF, not the full URL.
        assertEquals("site.example", h.getString("Referer"));
        assertTrue(h.getString("User-Agent").startsWith("Mozilla/5.0"));
        assertEquals(base + "s.vtt", cast.getStringExtra("subtitle"));
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        // Now only the store intent resolves, so the press falls back to opening the store page.
        shadowOf(a.getApplication()).checkActivities(true);
        a.settingsButton.performClick();
        assertEquals(store.getData(), shadowOf(a).getNextStartedActivity().getData());

        // Each press moves the resize mode through 4, 3 and 0 and sets the matching drawable.
        for (int[] m : new int[][] {{4, 2131230874}, {3, 2131230964}, {0, 2131230875}}) {
            a.forwardButton.performClick();
            assertEquals(m[0], a.playerView.getResizeMode());
            assertEquals(m[1], shadowOf(a.forwardButton.getDrawable()).getCreatedFromResId());
        }

        long p = a.player.getCurrentPosition();
        // This button seeks 10 s forward, and the lock button below seeks 10 s back.
        a.rotateButton.performClick();
        assertEquals(VISIBLE, a.progressBar.getVisibility()); // buffering after the seek
        assertEquals(p + 10000, a.player.getCurrentPosition());
        a.lockButton.performClick();
        assertEquals(p, a.player.getCurrentPosition());
        a.rewindButton.performClick();
        assertTrue(a.player.isReleased() && a.isFinishing());
    }

    void touch(int action, float x, float y) {
        // Arguments are read left to right: down time is t before the step and event time 60 ms
        // later, and t keeps the later value.
        a.dispatchTouchEvent(obtain(t, t += 60, action, x, y, 0));
    }

    void doubleTap(float x, View overlay) {
        long p = a.player.getCurrentPosition();
        t = SystemClock.uptimeMillis();
        // Down, up, down, up at 60 ms steps make the double tap.
        for (int i = 0; i < 4; i++) {
            touch(i % 2 == 0 ? ACTION_DOWN : ACTION_UP, x, 120);
        }
        assertEquals(0, a.currentIndex);
        // A tap at x above 160 seeks 10 s forward; otherwise 10 s back.
        assertEquals(x > 160 ? p + 10000 : p - 10000, a.player.getCurrentPosition());
        assertEquals(VISIBLE, overlay.getVisibility());
        // The overlay hides again 500 ms later.
        idle(500);
        assertEquals(GONE, overlay.getVisibility());
    }

    void drag(float x, float dy, String level) {
        t = SystemClock.uptimeMillis();
        touch(ACTION_DOWN, x, 120);
        touch(ACTION_MOVE, x, 120 + dy);
        // While dragging, the controls layout shows the new level as text; it hides on release.
        assertEquals(VISIBLE, a.controlsLayout.getVisibility());
        assertEquals(level, a.statusText.getText().toString());
        touch(ACTION_UP, x, 120 + dy);
        assertEquals(GONE, a.controlsLayout.getVisibility());
        // Lets the delayed work from this gesture run before the next gesture starts.
        idle(500);
    }

    @Test
    public void gesturesSeekAndSetBrightnessAndVolume() throws Exception {
        ready("");
        doubleTap(240, a.subtitleButton);
        doubleTap(80, a.qualityButton);

        // A left-side drag sets brightness and a right-side drag sets volume; a 20 px drag moves
        // one step.
        drag(80, 20, "0"); // no brightness setting on this device: 0, the lower bound
        assertEquals(0f, a.getWindow().getAttributes().screenBrightness, 0);
        drag(80, -20, "1");
        // Level 1 becomes a window brightness of 0.01.
        assertEquals(0.01f, a.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(GONE, a.volumeIcon.getVisibility());

        a.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        // The volume key event makes the activity read the stream volume and show it as level 50.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(50, a.volumeLevel);
        drag(240, -20, "50");
        drag(240, 20, "49");
        // Dragging down from 50 to 49 takes the music stream from 15 to 14.
        assertEquals(14, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(GONE, a.brightnessIcon.getVisibility());
    }

    @Test
    public void pauseStopsDestroyReleasesBackTwiceCloses() {
        var c = player("").setup();
        assertTrue(c.get().player.getPlayWhenReady());
        // Pausing the activity pauses the player, and destroying it releases the player.
        c.pause();
        assertFalse(c.get().player.getPlayWhenReady());
        c.stop().destroy();
        assertTrue(c.get().player.isReleased());

        a = player("").setup().get();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(a.getString(R.string.press_back_twice), ShadowToast.getTextOfLatestToast());
        // The first back press only shows the toast; the player stays unreleased.
        assertFalse(a.player.isReleased() || a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.player.isReleased() && a.isFinishing());
    }

    @Test
    public void noActionBarCoversItsTopRow() {
        assertNull(player("").setup().get().getSupportActionBar());
    }

    @Test
    public void qualityBeforeAnySizeIsKnownDoesNothing() throws Exception {
        // With no codecs registered, no video size is ever found.
        ShadowMediaCodecList.reset();
        MediaCodecUtil.clearDecoderInfoCache();
        a = player("").create().get();
        a.backButton.performClick();
        // Pressed before READY, the button shows neither a dialog nor a toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        await();
        a.backButton.performClick();
        // After READY with no sizes found, the press only shows this toast.
        assertEquals("Nenhuma qualidade de vídeo encontrada.", ShadowToast.getTextOfLatestToast());
    }
}
