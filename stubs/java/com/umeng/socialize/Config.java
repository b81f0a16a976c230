// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): global switches.
package com.umeng.socialize;

public class Config {
    /** Share to Sina Weibo through Umeng's own page instead of the Weibo app. */
    public static boolean isUmengSina = false;
}
