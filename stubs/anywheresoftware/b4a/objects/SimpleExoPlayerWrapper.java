// Stand-in for the ExoPlayer B4A wrapper: no renderer; reads a PCM WAV file's length from its header and keeps the play position on the main looper's clock.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SimpleExoPlayerWrapper {
    /** The player behind the wrapper; the app reaches it by reflection. */
    public Player player;
    private BA ba;
    private String eventName;

    /** The players of the process, stopped when it ends. */
    private static final java.util.Set<Player> players = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<Player, Boolean>());

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        player = new Player();
        players.add(player);
    }

    /** The process ends: no player plays on. */
    public static void stopAll() {
        for (Player p : players)
            p.pause();
        players.clear();
    }

    /** A file source: the folder and name as the app gives them (File's folders, ContentDir and AssetsDir included). */
    public Object CreateFileSource(String dir, String fileName) {
        return new String[]{dir, fileName};
    }

    /** Opens the source paused at 0; <event>_ready follows on the main looper once its length is known. */
    public void Prepare(Object source) {
        String[] s = (String[]) source;
        player.stop();
        long duration;
        try {
            InputStream in = File.OpenInput(s[0], s[1]).getObject();
            try {
                duration = wavDurationMs(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            BA.LogInfo("Player: cannot open " + s[1] + ": " + e);
            return;
        }
        player.duration = duration;
        ba.raiseEventFromUI(this, eventName + "_ready");
    }

    public void Play() {
        player.play();
    }

    public void Pause() {
        player.pause();
    }

    public void Release() {
        player.stop();
    }

    /** Duration in ms, 0 while no source is prepared. */
    public long getDuration() {
        return player.duration;
    }

    public long getPosition() {
        return player.position();
    }

    /** Seeks (kept within the track); <event>_ready follows on the main looper. */
    public void setPosition(long ms) {
        player.seek(ms);
        ba.raiseEventFromUI(this, eventName + "_ready");
    }

    public void setVolume(float volume) {
        player.volume = volume;
    }

    public float getVolume() {
        return player.volume;
    }

    /** Length in ms of a RIFF/WAVE file: the data chunk's size over the fmt chunk's byte rate. */
    static long wavDurationMs(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(in);
        byte[] id = new byte[4];
        d.readFully(id);
        int riffSize = le32(d);
        byte[] wave = new byte[4];
        d.readFully(wave);
        if (!"RIFF".equals(new String(id, "US-ASCII")) || !"WAVE".equals(new String(wave, "US-ASCII")))
            throw new IOException("not a WAV file");
        long byteRate = 0;
        while (true) {
            d.readFully(id);
            long size = le32(d) & 0xffffffffL;
            String chunk = new String(id, "US-ASCII");
            if (chunk.equals("data")) {
                if (byteRate <= 0)
                    throw new IOException("WAV data before its format");
                return size * 1000 / byteRate;
            }
            long skip = size + (size & 1);
            if (chunk.equals("fmt ")) {
                d.skipBytes(8);
                byteRate = le32(d) & 0xffffffffL;
                skip -= 12;
            }
            while (skip > 0)
                skip -= d.skip(skip);
        }
    }

    private static int le32(DataInputStream d) throws IOException {
        return Integer.reverseBytes(d.readInt());
    }

    /** The stand-in player: position from SystemClock.uptimeMillis times the speed while playing, completion at the end. */
    public class Player implements Runnable {
        long duration;
        float volume = 1f;
        private float speed = 1f;
        private PlaybackParameters params = new PlaybackParameters(1f, 1f);
        private boolean playing;
        private long anchorPosition, anchorTime;
        private final int audioSessionId = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();

        /** Audio only: there is no video track. */
        public Object getVideoFormat() {
            return null;
        }

        public int getAudioSessionId() {
            return audioSessionId;
        }

        public void setPlaybackParameters(PlaybackParameters p) {
            fold();
            params = p;
            speed = p.speed;
            schedule();
        }

        public PlaybackParameters getPlaybackParameters() {
            return params;
        }

        long position() {
            if (!playing)
                return anchorPosition;
            return Math.min(duration, anchorPosition + (long) ((SystemClock.uptimeMillis() - anchorTime) * speed));
        }

        private void fold() {
            anchorPosition = position();
            anchorTime = SystemClock.uptimeMillis();
        }

        void play() {
            if (playing || duration <= 0)
                return;
            fold();
            playing = true;
            schedule();
        }

        void pause() {
            fold();
            playing = false;
            schedule();
        }

        void seek(long ms) {
            fold();
            anchorPosition = Math.max(0, Math.min(ms, duration));
            schedule();
        }

        void stop() {
            pause();
            duration = 0;
            anchorPosition = 0;
        }

        /** Plans the completion for when the position reaches the end at the current speed. */
        private void schedule() {
            BA.handler.removeCallbacks(this);
            if (playing)
                BA.handler.postDelayed(this, (long) Math.ceil((duration - position()) / speed));
        }

        public void run() {
            if (!playing)
                return;
            if (position() < duration) {
                schedule();
                return;
            }
            fold();
            playing = false;
            ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_complete");
        }
    }
}
