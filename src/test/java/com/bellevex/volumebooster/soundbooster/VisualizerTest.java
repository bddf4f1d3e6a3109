package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;

import java.time.Duration;

/** The visualizer as the home screen opens it: permission, song list, playback and controls. */
@RunWith(RobolectricTestRunner.class)
public class VisualizerTest {
    /**
     * These are the storage permissions granted directly when a screen must open with them already
     * held.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Rows for SongsProvider. The table is static because Robolectric creates the provider from
     * its class, so the provider reaches the rows through the test class.
     */
    private static Object[][] songs;

    /** The device's music library: _id, title, artist, duration, album_id. */
    public static class SongsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, selection, arguments and sort order and returns every row. Each row must
         * have as many values as the projection has columns, in its order, or MatrixCursor.addRow
         * throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] song : songs) cursor.addRow(song);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** What a device has: the media store, the play time of its songs, the app's Picasso provider. */
    @Before
    public void host() {
        // Two songs of 200,000 ms each; the list shows that as 03:20, since 200 s is 3 min 20 s.
        songs = new Object[][]{{1L, "First Song", "Ann", 200_000L, 0L}, {2L, "Second Song", "Bob", 200_000L, 0L}};
        // Registering under MediaStore.AUTHORITY routes every media-store query the activity makes
        // to SongsProvider.
        Robolectric.setupContentProvider(SongsProvider.class, MediaStore.AUTHORITY);
        // Each player source reports 200,000 ms, the same as the duration column, so a song ends
        // after 200 simulated seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200_000, 0));
        // Creates Picasso's own provider, which the library uses to obtain its context, for the
        // screens that load images with Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void idle() {
        // Runs only what is already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets work posted by the handler, such as an activity start or a
        // list refresh, run before the caller checks.
        idle();
    }

    /** Taps the home screen's visualizer icon and answers the storage request. */
    private Intent openFromHome(boolean grant) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_visualizer));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The home screen asks for storage with request code 1000. With no dialog under
        // Robolectric, the answer is fed back by hand with that code.
        assertEquals(1000, request.requestCode);
        // Clearing the starts recorded so far makes the returned value the start caused by the
        // answer alone, or null when there is none.
        shadowOf(main).clearNextStartedActivities();
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // On a grant, the permissions are also granted to the app so that later permission checks
        // agree with the answer.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        // Two results, one for each requested permission, both carrying the same answer.
        main.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{answer, answer});
        return shadowOf(main).getNextStartedActivity();
    }

    private static VisualizerActivity start(Intent intent) throws InterruptedException {
        VisualizerActivity activity = Robolectric.buildActivity(VisualizerActivity.class, intent).setup().get();
        // Waits up to 500 × 10 ms of real time while the loading view is shown. The view clears
        // only as real time passes, and idling on each pass delivers what has been posted back.
        for (int i = 0; i < 500 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        // A further 100 ms of simulated time lets the list lay out its rows before the tests read
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static int icon(View view) {
        // Returns the resource id the drawable was created from, which tells the play, pause,
        // repeat and shuffle icons apart.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void grantedOpensTheSongList() throws Exception {
        Intent intent = openFromHome(true);
        assertEquals(VisualizerActivity.class.getName(), intent.getComponent().getClassName());
        VisualizerActivity activity = start(intent);

        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.GONE, activity.mTextNoContent.getVisibility());
        // Both rows are laid out as children of the recycler, so getChildAt follows list order.
        assertEquals(2, activity.recyclerView.getChildCount());
        View row = activity.recyclerView.getChildAt(1);
        assertEquals("Second Song", text(row.findViewById(R.id.text_name_song)));
        assertEquals("Bob", text(row.findViewById(R.id.text_singer)));
        assertEquals("03:20", text(row.findViewById(R.id.text_time)));
    }

    @Test
    public void deniedStaysHomeAndResultScreenOpensWhenAlreadyGranted() {
        // A denied answer starts nothing, so the home screen stays.
        assertNull(openFromHome(false));

        // With storage already held, the result screen's button opens the visualizer at once and
        // requests nothing.
        shadowOf(app).grantPermissions(STORAGE);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        click(result.findViewById(R.id.btn_enable_visualizer));
        assertNull(shadowOf(result).getLastRequestedPermission());
        assertEquals(VisualizerActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSongsShowsNoContent() throws Exception {
        // An empty table yields a cursor with no rows.
        songs = new Object[0][];
        VisualizerActivity activity = start(openFromHome(true));
        assertEquals(View.VISIBLE, activity.mTextNoContent.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(0, activity.recyclerView.getChildCount());
    }

    /** Taps the first song and answers the RECORD_AUDIO request it makes. */
    private VisualizerActivity playFirstSong(boolean grant) throws Exception {
        VisualizerActivity activity = start(openFromHome(true));
        click(activity.recyclerView.getChildAt(0));
        // Tapping a song asks for RECORD_AUDIO alone; the answer goes back with code 1000, the
        // same code the storage request used.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{answer});
        return activity;
    }

    /** One capture of the player's sound: samples swinging by the amplitude around silence. */
    private static void capture(VisualizerActivity activity, int amplitude) {
        // Replaces the shadow visualizer's source so the next capture fills the buffer with a
        // square wave of unsigned 8-bit samples centred on 128. Amplitude 10 gives 138, 118, 138,
        // …; amplitude 120 gives 248, 8, 248, … before the byte cast.
        shadowOf(activity.visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                for (int i = 0; i < waveform.length; i++) {
                    waveform[i] = (byte) (128 + (i % 2 == 0 ? amplitude : -amplitude));
                }
                return Visualizer.SUCCESS;
            }
        });
        // Delivers that buffer to the capture listener the activity registered on its visualizer.
        shadowOf(activity.visualizer).triggerDataCapture();
    }

    /** The height of the line that the 200x100 visualizer area draws; -1 where it draws none. */
    private static float drawnHeight(VisualizerActivity activity) {
        View view = activity.visualizerView.getChildAt(0);
        // The first child of visualizerView does the drawing. It is laid out at 200 × 100 here so
        // the measured height does not depend on the layout pass.
        view.layout(0, 0, 200, 100);
        float[] height = {-1};
        // This Canvas draws nothing. It only keeps the bounds height of the last path drawn, and
        // the height stays -1 when no path is drawn.
        view.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                height[0] = bounds.height();
            }
        });
        return height[0];
    }

    @Test
    public void playedSongDrawsTheCapturedSound() throws Exception {
        VisualizerActivity activity = playFirstSong(true);
        // Before any capture, no line is drawn.
        assertEquals(-1, drawnHeight(activity), 0);

        capture(activity, 10);
        float quiet = drawnHeight(activity);
        capture(activity, 120);
        float loud = drawnHeight(activity);
        assertTrue(quiet > 0);
        // Twelve times the amplitude must give more than three times the height, so the line has
        // to follow loudness and not merely the presence of sound.
        assertTrue(loud > 3 * quiet);

        // Paused, the capture stops and the last frame stays.
        click(activity.mImagePlay);
        assertFalse(activity.visualizer.getEnabled());
        assertEquals(loud, drawnHeight(activity), 0);
    }

    @Test
    public void refusedRecordAudioPlaysWithNoCapture() throws Exception {
        VisualizerActivity activity = playFirstSong(false);
        // A refused RECORD_AUDIO leaves no visualizer, yet the song still plays (pause icon shown)
        // and nothing is drawn.
        assertNull(activity.visualizer);
        assertEquals(android.R.drawable.ic_media_pause, icon(activity.mImagePlay));
        assertEquals(-1, drawnHeight(activity), 0);
    }

    @Test
    public void tappedSongPlaysWithItsControls() throws Exception {
        VisualizerActivity activity = start(openFromHome(true));
        click(activity.recyclerView.getChildAt(0));
        // Tapping a row swaps the list for the visualizer and fills the song panel from that row.
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.visualizerView.getVisibility());
        assertEquals(View.VISIBLE, activity.mLayoutNameSong.getVisibility());
        assertEquals("First Song", text(activity.mTextNameSong));
        assertEquals("Ann", text(activity.mTextSinger));
        assertEquals("03:20", text(activity.mTextTotalTime));
        assertEquals(android.R.drawable.ic_media_pause, icon(activity.mImagePlay));

        // The seek bar follows the song, and dragging it seeks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", text(activity.mTextTimeStart));
        assertEquals(5, activity.mSeekbar.getProgress() / 1000);
        activity.mSeekbar.setProgress(60_000);
        // Setting the bar and then calling the listener's stop-tracking callback stands for a drag
        // that ends at 60,000 ms, which shows as 01:00.
        shadowOf(activity.mSeekbar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.mSeekbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:00", text(activity.mTextTimeStart));

        // While paused, the position stays at 01:00 through three more seconds, and the next tap
        // resumes playback.
        click(activity.mImagePlay);
        assertEquals(android.R.drawable.ic_media_play, icon(activity.mImagePlay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("01:00", text(activity.mTextTimeStart));
        click(activity.mImagePlay);
        assertEquals(android.R.drawable.ic_media_pause, icon(activity.mImagePlay));

        // Next and previous move through the songs in list order.
        click(activity.findViewById(R.id.next));
        assertEquals("Second Song", text(activity.mTextNameSong));
        click(activity.findViewById(R.id.previous));
        assertEquals("First Song", text(activity.mTextNameSong));

        // Each tap on the visualizer area toggles the control panel.
        click(activity.visualizerView);
        assertEquals(View.GONE, activity.mLayoutControlMedia.getVisibility());
        click(activity.visualizerView);
        assertEquals(View.VISIBLE, activity.mLayoutControlMedia.getVisibility());

        click(activity.findViewById(R.id.layout_list_song));
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.visualizerView.getVisibility());

        // The player notification opens the visualizer on the song playing.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted. Its content intent, started like any launch, opens
        // the visualizer on the playing song rather than on the list.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent fromNotification = shadowOf(notification.contentIntent).getSavedIntent();
        VisualizerActivity reopened = start(fromNotification);
        assertEquals(View.VISIBLE, reopened.visualizerView.getVisibility());
        assertEquals("First Song", text(reopened.mTextNameSong));
    }

    @Test
    public void nextAtTheEndFollowsRepeatAndShuffle() throws Exception {
        VisualizerActivity activity = start(openFromHome(true));
        // Starts on the last row, so next at the end of the list is checked with repeat and
        // shuffle each off and on.
        click(activity.recyclerView.getChildAt(1));
        View next = activity.findViewById(R.id.next);

        // With repeat off, next on the last song stays on that song.
        click(next);
        assertEquals("Second Song", text(activity.mTextNameSong));
        // A song that ends as the last one stops the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
        assertEquals(android.R.drawable.ic_media_play, icon(activity.mImagePlay));

        click(activity.ivRepeat);
        assertEquals(R.drawable.visualizer_repeat_on, icon(activity.ivRepeat));
        // With repeat on, next past the last song wraps round to the first.
        click(next);
        assertEquals("First Song", text(activity.mTextNameSong));
        click(activity.ivRepeat);
        assertEquals(R.drawable.visualizer_repeat_off, icon(activity.ivRepeat));

        // With two songs, shuffle always picks the other one, also past the last.
        click(activity.ivShuffle);
        assertEquals(R.drawable.visualizer_shuffle_on, icon(activity.ivShuffle));
        click(next);
        assertEquals("Second Song", text(activity.mTextNameSong));
        click(next);
        assertEquals("First Song", text(activity.mTextNameSong));
    }

    @Test
    public void revisitWithFewerSongsKeepsThePlayingSong() throws Exception {
        // Three songs; the third, at row 2, is played on the first visit.
        songs = new Object[][]{songs[0], songs[1], {3L, "Third Song", "Cy", 200_000L, 0L}};
        Intent intent = openFromHome(true);
        click(start(intent).recyclerView.getChildAt(2));
        // The first song is gone by the next visit: the third is second now, after the second.
        songs = new Object[][]{songs[1], songs[2]};
        VisualizerActivity revisit = start(intent);
        click(revisit.findViewById(R.id.previous));
        assertEquals("Second Song", text(revisit.mTextNameSong));

        // The song playing is gone from the next visit: it stops, and none is current.
        songs = new Object[][]{songs[1]};
        VisualizerActivity last = start(intent);
        assertNull(VisualizerActivity.getPlayer(last).getCurrentSong());
        assertEquals(android.R.drawable.ic_media_play, icon(last.mImagePlay));
    }
}
