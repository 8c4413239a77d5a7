// Stand-in for ShareSDK's WeChat platform (sign-in service; not served): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
