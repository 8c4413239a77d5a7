// Stand-in for iFlytek's InitListener (speech service; not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
