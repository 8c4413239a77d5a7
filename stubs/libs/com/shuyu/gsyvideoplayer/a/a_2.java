// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (obfuscated name a_2; GSYVideoPlayer is not served): build hands thumb, url, title and callback to the player; the engine options are only kept.
package com.shuyu.gsyvideoplayer.a;

import android.view.View;

import com.shuyu.gsyvideoplayer.c.b;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class a_2 {
    private boolean isTouchWiget;
    private View thumbImageView;
    private String url;
    private boolean setUpLazy;
    private String videoTitle;
    private boolean cacheWithPlay;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private String playTag = "";
    private boolean showFullAnimation;
    private boolean needLockFull;
    private int playPosition = -1;
    private b videoAllCallBack;

    public a_2 setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public a_2 setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public a_2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public a_2 setSetUpLazy(boolean setUpLazy) {
        this.setUpLazy = setUpLazy;
        return this;
    }

    public a_2 setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public a_2 setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public a_2 setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public a_2 setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public a_2 setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public a_2 setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public a_2 setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public a_2 setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public a_2 setVideoAllCallBack(b videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setIsTouchWiget(isTouchWiget);
        player.setUp(thumbImageView, url, videoTitle, videoAllCallBack);
    }
}
