package syrodex.filmizeplus;

import B0.o0_2;
import B0.q_2;
import B0.t_2;

import E0.j;
import E0.k;
import E0.r_2;

import J0.m_2;

import app.player.BackPressHandler;
import app.player.DoubleTapListener;
import app.player.PlayerControlsListener;
import app.player.PlayerEventListener;
import app.player.VideoGestureListener;
import app.player.VideoTouchListener;

import N3.e_2;

import U3.H_2;
import U3.b0_2;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.media3.ui.PlayerView;

import c4.b_2;

import com.google.android.gms.internal.ads.w1_2;

import i.h_2;

import i0.B_2;
import i0.C_2;
import i0.F_2;
import i0.I_2;
import i0.u_2;
import i0.v_2;
import i0.w_2;
import i0.y_2;
import i0.z_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import l0.a_2;

import p0.O_2;
import p0.Q_2;
import p0.V_2;
import p0.g;
import p0.i_2;
import p0.l_2;
import p0.x_2;

public class VideoPlayerActivity extends h_2 {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Set cookie policy to accept all cookies in the static block
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    public x_2 player;

    public AudioManager audioManager;

    public PlayerView playerView;
    public String videoUrl;
    public String subtitleUrl;
    public String title;
    public String referer;

    public final String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36";

    public int volumeLevel;
    public int brightness;

    public int currentIndex = 0;

    public final HashMap<String, String> requestHeaders = new HashMap<>();

    public final ArrayList<B_2> mediaItems = new ArrayList<>();

    public ProgressBar progressBar;
    public TextView titleView;
    public GestureDetector gestureDetector;
    public LinearLayout controlsLayout;

    public ImageButton backButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public Button qualityButton;
    public Button subtitleButton;
    public ImageButton lockButton;
    public ImageButton rotateButton;
    public ImageButton settingsButton;
    public ImageView volumeIcon;
    public ImageView brightnessIcon;
    public TextView statusText;

    public boolean controlsVisible = false;

    public int savedPosition = 0;

    public ArrayList pendingItems;

    public r_2 trackSelector;

    // Volume level scaled to the range 0..50
    public final void updateVolumeLevel() {
        volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC);
        volumeLevel = (int) (((float) volumeLevel / maxVolume) * 50);
        volumeLevel = Math.min(volumeLevel, 50);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle placement) {
        super.onCreate(placement);
        p_2.a(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(R.layout.activity_video_player);

        BackPressHandler backPressHandler = new BackPressHandler(this, 4);
        this.m().a(this, backPressHandler);

        Bundle extras = getIntent().getExtras();
        videoUrl = extras.getString("url");
        referer = extras.getString("referer");
        subtitleUrl = extras.getString("subtitle");
        title = extras.getString("title");

        if (!subtitleUrl.isEmpty() && URLUtil.isValidUrl(subtitleUrl)) {
            Uri subtitleUri = Uri.parse(subtitleUrl);
            String mimeType;
            String subtitlePath = subtitleUri.getPath();

            if (subtitlePath.endsWith(".ssa") || subtitlePath.endsWith(".ass")) {
                mimeType = "text/x-ssa";
            } else if (subtitlePath.endsWith(".vtt")) {
                mimeType = "text/vtt";
            } else if (subtitlePath.endsWith(".ttml")
                    || subtitlePath.endsWith(".xml")
                    || subtitlePath.endsWith(".dfxp")) {
                mimeType = "application/ttml+xml";
            } else {
                mimeType = "application/x-subrip";
            }

            b_2 subtitle = new b_2();
            subtitle.d = subtitleUri;
            subtitle.a_3 = I_2.n(mimeType);
            subtitle.e = null;
            subtitle.c = 128;
            subtitle.f = "Default";
            subtitle.b = 1;

            mediaItems.add(new B_2(subtitle));

        }

        requestHeaders.put("Referer", referer);
        requestHeaders.put("X-Requested-With", getPackageName());

        playerView = (PlayerView) findViewById(R.id.player_view);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back_button);

        controlsLayout = (LinearLayout) findViewById(R.id.controls_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness_icon);
        volumeIcon = (ImageView) findViewById(R.id.volume_icon);
        statusText = (TextView) findViewById(R.id.status_text);

        rewindButton = findViewById(R.id.rewind_button);
        forwardButton = findViewById(R.id.forward_button);
        qualityButton = findViewById(R.id.quality_button);
        subtitleButton = findViewById(R.id.subtitle_button);
        lockButton = findViewById(R.id.lock_button);
        rotateButton = findViewById(R.id.rotate_button);
        settingsButton = findViewById(R.id.settings_button);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        titleView.setText(title);

        playerView = (PlayerView) findViewById(R.id.player_view);

        e_2 selectionFactory = new e_2(4);
        trackSelector = new r_2(this, selectionFactory);
        k parameters = trackSelector.e();
        j textp = new j(parameters);
        String[] languages = { "pt" };
        textp.i(languages);
        trackSelector.a(new k(textp));

        m_2 bandwidthMeter = new m_2();
        synchronized (bandwidthMeter) {
            bandwidthMeter.s = 64;
        }
        synchronized (bandwidthMeter) {
            bandwidthMeter.u = 282000;
        }

        i_2 renderersFactory = new i_2(this);
        renderersFactory.b.s = 1;
        renderersFactory.c = 0;

        l_2 builder = new l_2(this,
                renderersFactory);
        a_2.k(!builder.v);
        builder.e = new q_2(trackSelector, 2);

        int minBuffer = 50000;
        int maxBuffer = 50000;
        int bufferForPlayback = 2500;
        int bufferForPlaybackAfterRebuffer = 5000;

        g.a(bufferForPlayback, 0, "bufferForPlaybackMs", "0");
        g.a(bufferForPlaybackAfterRebuffer, 0, "bufferForPlaybackAfterRebufferMs", "0");
        g.a(minBuffer, bufferForPlayback, "minBufferMs", "bufferForPlaybackMs");
        g.a(minBuffer, bufferForPlaybackAfterRebuffer, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        g.a(maxBuffer, minBuffer, "maxBufferMs", "minBufferMs");

        F0.e_2 buffer = new F0.e_2();
        g loadControl = new g(buffer);

        a_2.k(!builder.v);
        builder.f = new q_2(loadControl, 1);

        t_2 dataSourceFactory = new t_2(this,
                bandwidthMeter);

        a_2.k(!builder.v);
        builder.d = new q_2(dataSourceFactory, 3);

        w1_2 httpFactory = new w1_2(2);

        httpFactory.w = userAgent;

        // Replace the default request properties with the request headers
        g3.e_2 requestProperties = (g3.e_2) httpFactory.v;
        synchronized (requestProperties) {
            requestProperties.u = null;
            ((HashMap) requestProperties.t_3).clear();
            ((HashMap) requestProperties.t_3).putAll(requestHeaders);
        }

        httpFactory.s = 60000;
        httpFactory.t = 60000;
        httpFactory.u = true;

        t_2 sourceFactory = new t_2(
                httpFactory, bandwidthMeter);

        a_2.k(!builder.v);
        builder.d = new q_2(sourceFactory, 3);

        i0.r_2 mediaSourceFactory = new i0.r_2();

        u_2 drmSessionManagerProvider = new u_2();

        List streamKeys = Collections.emptyList();

        b0_2 subtitles = b0_2.w;

        String customCacheKey = "";

        w_2 loadErrorHandlingPolicy = new w_2();

        z_2 requestMetadata = z_2.a;

        // Media item with the subtitle configurations
        String mediaUrl = videoUrl;
        Uri videoUri = Uri.parse(mediaUrl); // Convert the URL string to a Uri

        H_2 subtitleItems = H_2.n(mediaItems);

        a_2.k(!builder.v);
        builder.v = true;
        x_2 exoPlayer = player = new x_2(builder);

        // Set the player to the view
        playerView.setPlayer(exoPlayer);

        playerView.setKeepScreenOn(true);

        a_2.k((Uri) drmSessionManagerProvider.e == null || (UUID) drmSessionManagerProvider.d != null);
        y_2 localConfiguration;
        if (videoUri != null) {
            localConfiguration = new y_2(videoUri, null,
                    (UUID) drmSessionManagerProvider.d != null ? new v_2(drmSessionManagerProvider) : null,
                    streamKeys, null, subtitleItems, null, -9223372036854775807L);
        } else {
            localConfiguration = null;
        }

        C_2 mediaItem = new C_2(customCacheKey,
                new i0.t_2(mediaSourceFactory), localConfiguration,
                new i0.x_2(loadErrorHandlingPolicy), F_2.H, requestMetadata);

        // Set media item to player
        b0_2 mediaItemList = H_2.s(mediaItem);
        exoPlayer.a0();
        ArrayList mediaSources = new ArrayList<>();
        for (int i = 0; i < mediaItemList.v; i++) {
            C_2 item = (C_2) mediaItemList.get(i);
            mediaSources.add(exoPlayer.q.e(item));
        }
        exoPlayer.a0();
        exoPlayer.z(exoPlayer.i0_3);
        exoPlayer.v();
        exoPlayer.H++;
        ArrayList holders = exoPlayer.o;
        if (!holders.isEmpty()) {
            // Drop the existing holders and their entries in the shuffle order
            int size = holders.size();
            for (int i = size - 1; i >= 0; i--) {
                holders.remove(i);
            }
            o0_2 shuffleOrder = exoPlayer.L;
            int[] shuffled = shuffleOrder.b;
            int[] remaining = new int[shuffled.length - size];
            int removed = 0;
            for (int i = 0; i < shuffled.length; i++) {
                int index = shuffled[i];
                if (index >= 0 && index < size) {
                    removed++;
                } else {
                    int target = i - removed;
                    if (index >= 0) {
                        index -= size;
                    }
                    remaining[target] = index;
                }
            }
            long seed = shuffleOrder.a.nextLong();
            Random random = new Random(seed);
            exoPlayer.L = new o0_2(remaining, random);
        }
        ArrayList newHolders = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            B0.a_2 source = (B0.a_2) mediaSources.get(i);
            O_2 holder = new O_2(source, exoPlayer.p);
            newHolders.add(holder);
            holders.add(i, new p0.w_2(holder.b, holder.a));
        }
        exoPlayer.L = exoPlayer.L.a(newHolders.size());
        V_2 timeline = new V_2(holders, exoPlayer.L);
        boolean timelineEmpty = timeline.q();
        int windowCount = timeline.d;
        if (!timelineEmpty && -1 >= windowCount) {
            throw new H6.j();
        }
        int firstWindowIndex = timeline.a(exoPlayer.G);
        Q_2 playbackInfo = exoPlayer.G(exoPlayer.i0_3, timeline,
                exoPlayer.H(timeline, firstWindowIndex, -9223372036854775807L));
        int playbackState = playbackInfo.e;
        if (firstWindowIndex != -1 && playbackState != 1) {
            if (!timeline.q() && firstWindowIndex < windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        Q_2 newPlaybackInfo = playbackInfo.g(playbackState);
        long startPositionUs = l0.u_2.O(-9223372036854775807L);
        o0_2 currentShuffleOrder = exoPlayer.L;
        exoPlayer.k.z.a(17, new p0.z_2(newHolders, currentShuffleOrder, firstWindowIndex, startPositionUs)).b();
        exoPlayer.X(newPlaybackInfo, 0,
                !exoPlayer.i0_3.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.i0_3.a.q(), 4,
                exoPlayer.w(newPlaybackInfo), -1, false);

        // Prepare player
        player.J();


        player.P(true);

        int currentBrightness = 0; 

        try {
            currentBrightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        brightness = (int) (Math.max(0, Math.min(1, currentBrightness / 255f))
                * 100f);

        updateVolumeLevel();

        settingsButton.setOnClickListener(
                new PlayerControlsListener(this, 1));

        forwardButton.setOnClickListener(new PlayerControlsListener(this, 2));

        VideoGestureListener detector = new VideoGestureListener(this);

        gestureDetector = new GestureDetector(this, detector);

        gestureDetector.setOnDoubleTapListener(
                new DoubleTapListener(
                        this));

        rewindButton.setOnClickListener(
                new PlayerControlsListener(this, 3));

        lockButton.setOnClickListener(new PlayerControlsListener(this, 4));

        rotateButton.setOnClickListener(
                new PlayerControlsListener(this, 5));

        playerView.setOnTouchListener(new VideoTouchListener(this));

        player.l.a(new PlayerEventListener(
                this));

        backButton.setOnClickListener(
                new PlayerControlsListener(this, 0));

    }

    @Override
    public final void onPause() {
        super.onPause();
        player.P(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        player.K();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            updateVolumeLevel();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    5894);
        }
    }

}
