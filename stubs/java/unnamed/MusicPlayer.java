// Stand-in for the music library's player: lists the device's songs from MediaStore.Audio and plays
// them with one android.media.MediaPlayer, whose audio session the equalizer attaches to. When a
// song starts, a notification opens the screen given to init, with its extras.
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;

import com.platform.musiclibrary.aidl.model.SongInfo;
import com.platform.musiclibrary.notification.NotificationCreater;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /** Told on the main thread once the device's songs are read. */
    public interface OnSongsLoadedListener {
        void onSongsLoaded(List<SongInfo> songs);
    }

    /** Told on the main thread when another song is chosen and when playback starts or stops. */
    public interface PlayerListener {
        void onSongChanged(SongInfo song);

        void onPlayStateChanged(boolean playing);
    }

    private static final String CHANNEL_ID = "music_player";
    private static final int NOTIFICATION_ID = 7001;
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    private static MusicPlayer instance;

    private final Context context;
    private final NotificationCreater notificationCreater;
    private final MediaPlayer mediaPlayer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private Bundle notificationExtras;
    private String targetClass;
    private List<SongInfo> songs = new ArrayList<>();
    private int index = -1;
    private boolean prepared;
    private boolean playing;
    private boolean shuffle;
    private boolean repeat;
    private PlayerListener listener;

    private MusicPlayer(Context context, NotificationCreater notificationCreater) {
        this.context = context;
        this.notificationCreater = notificationCreater;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /** Called by PlayerSetup.init; the player's audio session exists from here on. */
    static void setup(Context context, NotificationCreater notificationCreater) {
        instance = new MusicPlayer(context, notificationCreater);
    }

    /** Null until PlayerSetup.init has run. */
    public static MusicPlayer getInstance() {
        return instance;
    }

    /** The screen the player notification opens, and the extras it is opened with. */
    public void init(Bundle extras, String targetClass) {
        this.notificationExtras = extras;
        this.targetClass = targetClass;
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    /**
     * Reads the device's music on a background thread; the list becomes the play list, in title
     * order, before the listener hears of it. The chosen song keeps its place in the new list by
     * its url; when it is gone, it stops and none is chosen.
     */
    public void loadSongs(final OnSongsLoadedListener songsListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SongInfo> result = querySongs();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SongInfo current = getCurrentSong();
                        songs = result;
                        index = -1;
                        for (int i = 0; current != null && i < result.size(); i++) {
                            if (result.get(i).getSongUrl().equals(current.getSongUrl())) {
                                index = i;
                            }
                        }
                        if (current != null && index < 0) {
                            // The chosen song is gone: it stops, with nothing left to resume.
                            mediaPlayer.reset();
                            prepared = false;
                            setPlaying(false);
                        }
                        songsListener.onSongsLoaded(result);
                    }
                });
            }
        }).start();
    }

    private List<SongInfo> querySongs() {
        List<SongInfo> result = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return result;
        }
        try {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
            int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
            while (cursor.moveToNext()) {
                Uri songUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(idColumn));
                long albumId = cursor.getLong(albumColumn);
                String cover = albumId > 0 ? ContentUris.withAppendedId(ALBUM_ART_URI, albumId).toString() : null;
                result.add(new SongInfo(songUri.toString(), cursor.getString(titleColumn), cover,
                        cursor.getLong(durationColumn), cursor.getString(artistColumn)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Clears the listener only if it is still the given one. */
    public void removePlayerListener(PlayerListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Plays song number position of the play list; it starts once prepared. */
    public void playAt(int position) {
        index = position;
        SongInfo song = songs.get(position);
        prepared = false;
        setPlaying(false);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(song.getSongUrl()));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onSongChanged(song);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        setPlaying(true);
        showNotification(songs.get(index));
    }

    /** At the end of a song the next one plays; past the last one, only with repeat on. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        int next = nextIndex();
        if (next >= 0) {
            playAt(next);
        } else {
            setPlaying(false);
        }
    }

    public void pause() {
        if (playing) {
            mediaPlayer.pause();
            setPlaying(false);
        }
    }

    /** Goes on with the current song once it is prepared; with none chosen there is nothing to resume. */
    public void resume() {
        if (!playing && prepared) {
            mediaPlayer.start();
            setPlaying(true);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Null before a song was chosen. */
    public SongInfo getCurrentSong() {
        return index >= 0 ? songs.get(index) : null;
    }

    /** Shuffle picks any other song; otherwise the following one, or the first after the last with repeat on. */
    public void next() {
        int next = nextIndex();
        if (next >= 0) {
            playAt(next);
        }
    }

    /** The song before; before the first, the last one with repeat on. */
    public void previous() {
        int previous = index > 0 ? index - 1 : (repeat && !songs.isEmpty() ? songs.size() - 1 : -1);
        if (previous >= 0) {
            playAt(previous);
        }
    }

    private int nextIndex() {
        if (shuffle && songs.size() > 1) {
            // Draws among the other songs: numbers from the current one up are moved one along.
            int other = random.nextInt(songs.size() - 1);
            return other < index ? other : other + 1;
        }
        if (index + 1 < songs.size()) {
            return index + 1;
        }
        return repeat && !songs.isEmpty() ? 0 : -1;
    }

    /** Position in the current song, in milliseconds. */
    public int getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (listener != null) {
            listener.onPlayStateChanged(playing);
        }
    }

    private void showNotification(SongInfo song) {
        if (notificationCreater == null || targetClass == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, targetClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (notificationExtras != null) {
            intent.putExtras(notificationExtras);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(song.getSongName())
                .setContentText(song.getArtist())
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
