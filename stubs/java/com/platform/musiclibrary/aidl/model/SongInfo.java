// Stand-in for the music library's song model: one song of the device's library, as MusicPlayer
// reads it from MediaStore.
package com.platform.musiclibrary.aidl.model;

public class SongInfo {

    private final String songUrl;
    private final String songName;
    private final String songCover;
    private final long duration;
    private final String artist;

    public SongInfo(String songUrl, String songName, String songCover, long duration, String artist) {
        this.songUrl = songUrl;
        this.songName = songName;
        this.songCover = songCover;
        this.duration = duration;
        this.artist = artist;
    }

    /** Where the player reads the song from (a content Uri). */
    public String getSongUrl() {
        return songUrl;
    }

    /** Title. */
    public String getSongName() {
        return songName;
    }

    /** Cover image url, null when the song has none. */
    public String getSongCover() {
        return songCover;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Artist. */
    public String getArtist() {
        return artist;
    }
}
