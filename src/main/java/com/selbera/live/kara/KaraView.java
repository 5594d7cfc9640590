/*
 * Builds a karaoke panel that searches for videos over HTTP, lists the hits, plays the chosen one
 * in an embedded YouTube player, and mirrors each step to a live session as ConnectionManager
 * messages stamped with liveId. init wires the views, starts the player asynchronously and runs an
 * empty search. The player object becomes usable only in onReady, so earlier calls are ignored,
 * except chooseSong, which defers through reloadAfterReady. Choosing a song cues it; the
 * cued-state handler then sends AC_PLAY and starts playback, and the ended state sends AC_STOP.
 * Only a streamer view searches and shows the volume button, while setStreamer(false) makes the
 * search box non-focusable and hides the title bar.
 */
package com.selbera.live.kara;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.selbera.live.kara.request.KaraControlRequest;
import com.selbera.live.kara.request.KaraSongRequest;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.utils.KeyboardUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okeelive.com.R;

public class KaraView extends LinearLayout {
    /**
     * Appended to searchUrl before String.format inserts the encoded query, so it ends up at the
     * tail of every search address.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    public static String TAG = KaraView.class.getSimpleName();

    /** The song search address, from the setting kara_search_url unless set before. */
    public static String searchUrl;

    /**
     * Stays null until the player reports onReady; the playback methods check it and do nothing
     * before then.
     */
    private YouTubePlayer youTubePlayer;

    private EditText edtSearch;

    private YouTubePlayerView youtubeView;

    private RecyclerView recyclerView;

    private YTBAdapter mAdapter;

    /**
     * Created once in init and shared by every search request this view sends.
     */
    private RequestQueue queue = null;

    /**
     * Id of the song now loaded; null means none, so the next chooseSong always proceeds. search
     * resets it together with name.
     */
    private String videoId;

    private String name;

    private ImageView btnExit;

    private LinearLayout layoutYoutube;

    private ClickExitListenner clickExitListenner;

    /**
     * Stamped on every outgoing request; it stays 0 until setLiveId is called.
     */
    private int liveId;

    /**
     * Last position in seconds reported by the player, which seekTo compares against to skip small
     * corrections.
     */
    private float currentTime;

    /**
     * Last search address built by search, read by the request created right after it.
     */
    String url;

    private RelativeLayout title;

    /**
     * Both the seek bar's starting position and the volume applied when the player becomes ready.
     */
    private int initVolume;

    private SeekBar seekVolume;

    private TextView txVolume;

    /**
     * Cleared by a seek bar drag so the pending 3-second timer leaves the volume controls up once.
     * The timer sets it back to true.
     */
    private boolean isAutoHideVolume;

    private ImageView btnVolume;

    /**
     * Set when a song is chosen before the player is ready, so onReady can play it and clear the
     * flag.
     */
    private boolean reloadAfterReady;

    /**
     * Last state code from the player. seekTo treats 1 as already playing and starts playback for
     * any other value.
     */
    private int state;

    /**
     * Enables searching and the volume button; it is false unless set through the boolean
     * constructor or setStreamer.
     */
    private boolean streamer;

    public KaraView(Context context) {
        super(context);
        init();
    }

    public KaraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KaraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KaraView(Context context, boolean streamer) {
        super(context);
        // Assigned before init because init runs search(""), which sends a request only when
        // streamer is true. With the other constructors that first search does nothing.
        this.streamer = streamer;
        init();
        // Must follow init, since setStreamer touches edtSearch and title, which init looks up.
        setStreamer(streamer);
    }

    /**
     * Builds a control message carrying only the action and liveId. If ConnectionManager is not
     * initialized, the message is silently dropped.
     */
    private void sendAction(int action){
        // Send Action to server
        KaraControlRequest karaControlRequest = new KaraControlRequest();
        karaControlRequest.setAction(action);
        karaControlRequest.setLiveId(getLiveId());
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(karaControlRequest);
        }
    }

    /**
     * Called with each search response. A fresh adapter and layout manager replace the previous
     * ones, so the old results vanish.
     */
    private void setList(List<PlayModel> items) {

        mAdapter = new YTBAdapter(getContext(), items);

        mAdapter.setClickItemListener(new ClickItemListener() {
            @Override
            public void onItemClick(PlayModel model) {
                // The song is switched locally first and then announced. The KaraSongRequest is
                // sent even when chooseSong ignores a repeat of the current id.
                chooseSong(model.id.videoId, model.snippet.title);

                KaraSongRequest karaSongRequest = new KaraSongRequest();
                karaSongRequest.setYtbId(model.id.videoId);
                karaSongRequest.setName(model.snippet.title);
                karaSongRequest.setLiveId(getLiveId());
                if (ConnectionManager.isInitialized()) {
                    ConnectionManager.getInstance().sendMessage(karaSongRequest);
                }
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Applies a volume locally and shows the percentage for 1.5 s, sending nothing to the session,
     * and does nothing before the player is ready. Each call posts its own hide task, so calls at
     * 0 s and 1 s hide the label at 1.5 s, only 0.5 s after the second call.
     */
    public void changeVolume(int vol){
        if(youTubePlayer != null){
            youTubePlayer.setVolume(vol);
            txVolume.setVisibility(VISIBLE);
            txVolume.setText(vol + "%");

            // auto hide
            txVolume.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txVolume.setVisibility(GONE);
                }
            }, 1500);
        }
    }

    public void chooseSong(String id, String name) {
        // A repeat of the current id does nothing, so choosing "a" twice cues it only once.
        if(this.videoId == null || !this.videoId.equals(id)){
            this.videoId = id;
            this.name = name;
            if(layoutYoutube.getVisibility() != VISIBLE){
                layoutYoutube(true);
            }
            // The player is not ready yet, so the id and name are kept and onReady plays them
            // through playVideo.
            if(youTubePlayer == null){
                reloadAfterReady = true;
            }else {
                // Cueing loads the video without starting it. Playback starts when the player
                // reports the cued state to onStateChange.
                youTubePlayer.cueVideo(id, 0);

                youtubeView.setVisibility(VISIBLE);
                if (isStreamer())
                    btnVolume.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);

                // Showing the title here means the first exit tap only clears the box, and a
                // second tap is needed to exit.
                edtSearch.setText(name);
            }
        }
    }

    public ClickExitListenner getClickExitListenner() {
        return clickExitListenner;
    }

    public int getLiveId() {
        return liveId;
    }

    public void init() {
        // Must run before any findViewById below, because the views come from this layout.
        inflate(getContext(), R.layout.view_karaoke, this);

        initVolume = 50;

        queue = Volley.newRequestQueue(getContext());


        edtSearch = findViewById(R.id.edtSearch);
        btnExit = findViewById(R.id.btnExit);
        recyclerView = findViewById(R.id.listView);
        youtubeView = findViewById(R.id.youtube_player_view);
        layoutYoutube = findViewById(R.id.layout_youtube);
        title = findViewById(R.id.title);
        seekVolume = findViewById(R.id.seekVolume);
        btnVolume = findViewById(R.id.btnVolume);
        // Hidden until a song is shown in a streamer view.
        btnVolume.setVisibility(GONE);
        txVolume = findViewById(R.id.txVolume);
        // Set before the change listener is attached, so it does not reach the player, which is
        // still null.
        seekVolume.setProgress(initVolume);
        txVolume.setText(initVolume + "%");
        isAutoHideVolume = true;

        // Shows the volume controls and hides them 3 s later. If a drag happened in between, the
        // hide is skipped once and the flag is reset so the next cycle hides them.
        btnVolume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                seekVolume.setVisibility(VISIBLE);
                txVolume.setVisibility(VISIBLE);
                btnVolume.setAlpha(1f);
                // auto hide
                btnVolume.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isAutoHideVolume){
                            txVolume.setVisibility(GONE);
                            seekVolume.setVisibility(GONE);
                            btnVolume.setAlpha(0.5f);

                        }
                        isAutoHideVolume = true;
                    }
                }, 3000);
            }
        });

        seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int i, boolean b) {
                txVolume.setText(i + "%");
                youTubePlayer.setVolume(i);
                isAutoHideVolume = false;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Hides the controls at once and sends a single AC_VOLUME message with the final
            // position, so the session gets one message per drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                txVolume.setVisibility(GONE);
                seekVolume.setVisibility(GONE);
                btnVolume.setAlpha(0.5f);

                KaraControlRequest karaControlRequest = new KaraControlRequest();
                karaControlRequest.setAction(KaraConfig.AC_VOLUME);
                karaControlRequest.setVolume(seekBar.getProgress());
                karaControlRequest.setLiveId(getLiveId());
                if (ConnectionManager.isInitialized()) {
                    ConnectionManager.getInstance().sendMessage(karaControlRequest);
                }
            }
        });



        // Initialization is asynchronous; the player is stored only in onReady, not here, so
        // nothing can drive it before it is ready.
        youtubeView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);
                        Log.e(TAG, "onCurrentSecond: " + second );
                        // Kept so seekTo can ignore targets within one second of the current
                        // position.
                        currentTime = second;

                    }

                    @Override
                    public void onError(int error) {
                        super.onError(error);
                        Log.e(TAG, "error: " + error);
                    }

                    @Override
                    public void onReady() {
                        super.onReady();
                        youTubePlayer = initializedYouTubePlayer;

                        // Uses initVolume, not the seek bar's current position.
                        youTubePlayer.setVolume(initVolume);

                        // Plays the song that chooseSong deferred while the player was null, then
                        // clears the flag so later ready events do not replay it.
                        if (reloadAfterReady){
                            playVideo(videoId, name);
                            reloadAfterReady = false;
                        }
                    }

                    @Override
                    public void onStateChange(int state) {
                        super.onStateChange(state);

                        // Stored so seekTo knows whether it must start playback.
                        KaraView.this.state = state;
                        Log.e(TAG, "onStateChange: " + state);
                        // 5: video cued
                        if(state == 5){
                            // Every cue from chooseSong or playVideo arrives here, so a cued song
                            // is always announced with AC_PLAY and then started locally.
                            KaraControlRequest karaControlRequest = new KaraControlRequest();
                            karaControlRequest.setAction(KaraConfig.AC_PLAY);
                            karaControlRequest.setLiveId(getLiveId());
                            if (ConnectionManager.isInitialized()) {
                                ConnectionManager.getInstance().sendMessage(karaControlRequest);
                            }

                            // Auto play
                            play();
                        // 0: ended
                        }else if(state == 0){
                            // A song that plays to its end is reported to the session as AC_STOP.
                            KaraControlRequest karaControlRequest = new KaraControlRequest();
                            karaControlRequest.setAction(KaraConfig.AC_STOP);
                            karaControlRequest.setLiveId(getLiveId());
                            if (ConnectionManager.isInitialized()) {
                                ConnectionManager.getInstance().sendMessage(karaControlRequest);
                            }
                        }
                    }


                });
            }
        }, true);

        youtubeView.getPlayerUIController().showCurrentTime(true);
        // With the play/pause button hidden, playback follows only this class's calls and the cue
        // handler.
        youtubeView.getPlayerUIController().showPlayPauseButton(false);
        youtubeView.getPlayerUIController().showFullscreenButton(false);
        youtubeView.getPlayerUIController().showMenuButton(false);
        youtubeView.getPlayerUIController().showYouTubeButton(false);
        youtubeView.getPlayerUIController().showBufferingProgress(true);

        // For a streamer this lists results for the query " karaoke"; for a non-streamer it does
        // nothing.
        search("");

        btnExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two-step exit: a non-empty box is cleared first (no new search runs), and only a
                // tap on an empty box sends AC_EXIT and notifies the listener.
                if(edtSearch.getText().length()>0){
                    edtSearch.setText("");
                }else {
                    KaraControlRequest karaControlRequest = new KaraControlRequest();
                    karaControlRequest.setAction(KaraConfig.AC_EXIT);
                    karaControlRequest.setLiveId(getLiveId());
                    if (ConnectionManager.isInitialized()) {
                        ConnectionManager.getInstance().sendMessage(karaControlRequest);
                    }

                    if(clickExitListenner !=null){
                        clickExitListenner.onExit();
                    }
                }
            }
        });


        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a query; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });
    }

    public boolean isStreamer() {
        return streamer;
    }

    public void layoutYoutube(boolean isShow){
        if(isShow){
            layoutYoutube.setVisibility(VISIBLE);

        }else {
            layoutYoutube.setVisibility(GONE);

        }

    }


    public void pause(){
        if(youTubePlayer != null)
            youTubePlayer.pause();
    }

    public void play(){
        if(youTubePlayer != null)
            youTubePlayer.play();
    }

    /**
     * Unlike chooseSong, this has no repeat check and no deferral: it does nothing while the
     * player is null, and it calls play right after cueing.
     */
    public void playVideo(String vi, String text){
        if(youTubePlayer != null){
            youTubePlayer.cueVideo(vi, 0);
            youtubeView.setVisibility(VISIBLE);
            if (isStreamer())
                btnVolume.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);

            youTubePlayer.play();
            edtSearch.setText(text);

        }
    }

    public void release(){
        youtubeView.release();
    }

    /**
     * Does nothing for a non-streamer. A streamer's context must be an Activity because of the
     * cast below, and state is reset before the response arrives.
     */
    public void search(String key) {
        if (streamer) {
            KeyboardUtils.hideKeyboard((Activity) getContext());
            youtubeView.setVisibility(GONE);
            btnVolume.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            try {
                // The word karaoke is appended and the text is form-encoded, so "hello world"
                // becomes "hello+world+karaoke".
                String textSearch = URLEncoder.encode(key + " karaoke", "utf-8");
                // Loaded once from the string resource and then kept in the static field for every
                // instance.
                if (searchUrl == null) searchUrl = getContext().getString(R.string.kara_search_url);
                url = searchUrl + DEVELOPER_KEY;
                // The combined address must contain one format specifier, which receives the
                // encoded query.
                url = String.format(url, textSearch);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            edtSearch.clearFocus();


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // Gson maps the body onto SearchResuldModel, and its items become the
                            // new list.
                            SearchResuldModel resuldModel = new Gson().fromJson(response.toString(), SearchResuldModel.class);
                            setList(resuldModel.items);
                        }
                    }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the error is logged and shown as a toast, and the old list stays.
                    Log.e(TAG, "" + error.toString());
                    Toast.makeText(getContext(), "Error: " + error, Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(jsonObjectRequest);
            // Runs as soon as the request is queued: playback pauses and the song is forgotten, so
            // picking the same song again re-cues it, and AC_STOP is sent.
            pause();
            videoId = null;
            name = null;

            sendAction(KaraConfig.AC_STOP);
        }
    }

    public void seekTo(float time){
        if(youTubePlayer != null){
            // Jumps of one second or less are skipped: with currentTime 10.4, a target of 11.2 is
            // ignored and a target of 12 seeks.
            if(Math.abs(currentTime - time) > 1){
                youTubePlayer.seekTo(time);
                if(state !=1)
                    youTubePlayer.play();
            }

            // The player area is shown only when the player exists, so a seek before ready leaves
            // it hidden.
            if(layoutYoutube.getVisibility() != VISIBLE){
                layoutYoutube(true);
            }
        }
    }

    public void setClickExitListenner(ClickExitListenner clickExitListenner) {
        this.clickExitListenner = clickExitListenner;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setStreamer(boolean streamer) {
        this.streamer = streamer;
        // Passing true later does not make the search box focusable again or show the title.
        if(!streamer){
            edtSearch.setFocusable(false);
            title.setVisibility(GONE);

        }
    }

}
