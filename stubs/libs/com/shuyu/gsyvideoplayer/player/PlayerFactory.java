// Stand-in for GSYVideoPlayer's PlayerFactory (GSYVideoPlayer is not served): remembers the engine class chosen.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManager) {
        PlayerFactory.playManager = playManager;
    }
}
