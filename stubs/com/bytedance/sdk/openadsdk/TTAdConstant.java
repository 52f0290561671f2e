/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}
