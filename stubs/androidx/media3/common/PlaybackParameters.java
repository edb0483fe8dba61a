// Stand-in for androidx.media3.common.PlaybackParameters (an Android AAR): the speed and pitch factors the stand-in player reads.
package androidx.media3.common;

public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    /** Both factors must be positive (1 is normal). */
    public PlaybackParameters(float speed, float pitch) {
        if (!(speed > 0) || !(pitch > 0))
            throw new IllegalArgumentException("speed and pitch must be positive");
        this.speed = speed;
        this.pitch = pitch;
    }
}
