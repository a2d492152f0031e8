/*
 * Holds one public static game ID string, readable without creating an instance.
 */
package com.bz.updatedomestic.pluginloader;

public class ExtraParams {
    /**
     * Not final, so any code can reassign it at runtime.
     */
    public static String gameId = "YOUR_GAME_ID";        //应用的游戏ID 需要修改
}
