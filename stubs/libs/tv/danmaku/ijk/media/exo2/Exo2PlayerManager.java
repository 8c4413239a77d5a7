// Stand-in for ijkplayer's Exo2PlayerManager (ExoPlayer engine; not served): the engine is a device, nothing plays.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
