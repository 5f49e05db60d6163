package syrodex.filmizeplus;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

import app.player.BackPressHandler;
import app.player.DoubleTapListener;
import app.player.PlayerControlsListener;
import app.player.PlayerEventListener;
import app.player.VideoGestureListener;
import app.player.VideoTouchListener;

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;

import com.google.common.collect.ImmutableList;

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

import androidx.activity.EdgeToEdge;
import androidx.media3.ui.PlayerView;

import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.common.MediaItem.SubtitleConfiguration;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.MediaItem.LiveConfiguration;
import androidx.media3.common.MediaItem.RequestMetadata;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

public class VideoPlayerActivity extends AppCompatActivity {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Set cookie policy to accept all cookies in the static block
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    public ExoPlayer player;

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

    public final ArrayList<SubtitleConfiguration> subtitleConfigurations = new ArrayList<>();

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

    public boolean backPressedOnce = false;

    public int qualityIndex = 0;

    public ArrayList<String> resolutions;

    public DefaultTrackSelector trackSelector;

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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(R.layout.activity_video_player);

        BackPressHandler backPressHandler = new BackPressHandler(this, 4);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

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

            SubtitleConfiguration.Builder subtitle = new SubtitleConfiguration.Builder(subtitleUri);
            subtitle.setUri(subtitleUri);
            subtitle.setMimeType(MimeTypes.normalizeMimeType(mimeType));
            subtitle.setLanguage(null);
            subtitle.setRoleFlags(C.ROLE_FLAG_SUBTITLE);
            subtitle.setLabel("Default");
            subtitle.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);

            subtitleConfigurations.add(subtitle.build());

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

        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, selectionFactory);
        Parameters parameters = trackSelector.getParameters();
        Parameters.Builder parametersBuilder = parameters.buildUpon();
        String[] languages = { "pt" };
        parametersBuilder.setPreferredTextLanguages(languages);
        trackSelector.setParameters(parametersBuilder.build());

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ENABLE_HDMV_DTS_AUDIO_STREAMS);
        extractorsFactory.setTsExtractorTimestampSearchBytes(282000);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        renderersFactory.forceEnableMediaCodecAsynchronousQueueing();
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this,
                renderersFactory);
        builder.setTrackSelector(trackSelector);

        int minBuffer = 50000;
        int maxBuffer = 50000;
        int bufferForPlayback = 2500;
        int bufferForPlaybackAfterRebuffer = 5000;

        androidx.media3.exoplayer.upstream.DefaultAllocator allocator = new androidx.media3.exoplayer.upstream.DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(minBuffer, maxBuffer, bufferForPlayback, bufferForPlaybackAfterRebuffer).build();

        builder.setLoadControl(loadControl);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this,
                extractorsFactory);

        builder.setMediaSourceFactory(mediaSourceFactory);

        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();

        httpFactory.setUserAgent(userAgent);

        // Replace the default request properties with the request headers
        httpFactory.setDefaultRequestProperties(requestHeaders);

        httpFactory.setConnectTimeoutMs(60000);
        httpFactory.setReadTimeoutMs(60000);
        httpFactory.setAllowCrossProtocolRedirects(true);

        DefaultMediaSourceFactory sourceFactory = new DefaultMediaSourceFactory(
                httpFactory, extractorsFactory);

        builder.setMediaSourceFactory(sourceFactory);

        MediaItem.ClippingConfiguration.Builder clippingConfiguration = new MediaItem.ClippingConfiguration.Builder();

        List streamKeys = Collections.emptyList();

        String customCacheKey = "";

        LiveConfiguration.Builder liveConfiguration = new LiveConfiguration.Builder();

        RequestMetadata requestMetadata = RequestMetadata.EMPTY;

        // Media item with the subtitle configurations
        String mediaUrl = videoUrl;
        Uri videoUri = Uri.parse(mediaUrl); // Convert the URL string to a Uri

        ImmutableList subtitleItems = ImmutableList.copyOf(subtitleConfigurations);

        ExoPlayer exoPlayer = player = builder.build();

        // Set the player to the view
        playerView.setPlayer(exoPlayer);

        playerView.setKeepScreenOn(true);

        MediaItem.Builder mediaItemBuilder;
        if (videoUri != null) {
            mediaItemBuilder = new MediaItem.Builder().setUri(videoUri)
                    .setStreamKeys(streamKeys).setSubtitleConfigurations(subtitleItems);
        } else {
            mediaItemBuilder = null;
        }

        MediaItem mediaItem = mediaItemBuilder.setMediaId(customCacheKey)
                .setClippingConfiguration(clippingConfiguration.build())
                .setLiveConfiguration(liveConfiguration.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestMetadata).build();

        // Set media item to player
        List<MediaItem> mediaItemList = ImmutableList.of(mediaItem);
        exoPlayer.setMediaItems(mediaItemList);

        // Prepare player
        player.prepare();


        player.setPlayWhenReady(true);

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

        player.addListener(new PlayerEventListener(
                this));

        backButton.setOnClickListener(
                new PlayerControlsListener(this, 0));

    }

    @Override
    public final void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        player.release();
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
