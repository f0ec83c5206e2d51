/*
 * Holds app-wide settings as public static fields, so all classes share one copy; only URL_DATA
 * and ON_OF_JSON are final.
 */
package com.telridex.clean;

public class Pengaturan {

    public static final String URL_DATA= "http://stickerdata.example/stickers/stiker_pentol/Alien_sticker.json";
    public static final String ON_OF_JSON = "1";

    /**
     * These ints are not final, so any class can reassign them at runtime.
     */
    public static int VERSI_APP=5;
    public static int VERSI_JSON=1;
    public static int counter=0;
    public static int INTERVAL=3;

    /**
     * Several of these start as empty strings rather than null, so a null check alone cannot tell
     * whether one was set.
     */
    public static String PENGATURAN_IKLAN="1", FAN_BANNER_NATIVE ="",FAN_INTER ="", INTERTITIAL_SPLASH ="1", NATIVE_ADMOB ="ca-app-pub-0000000000000000/0000000000", INTERTITIAL_ADMOB= "ca-app-pub-0000000000000000/0000000000", REWARD_ADMOB ="", APPID = "pub-0000000000000000", ADMOBAPPID ="ca-app-pub-0000000000000000~0000000000", STARAPPID="",
            DESKRIPSI_UPDATE ="Please update the application to the latest version to get additional features.",LINK="", HPKNYA="", MOREAPP="https://play.google.com/store/apps/developer?id=Example+Developer";
    public static boolean TEST_MODE_FAN = false;
    public static String STATUS="0";
}
