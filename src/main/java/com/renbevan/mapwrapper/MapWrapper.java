package com.renbevan.mapwrapper;

import android.content.Context;

/**
 * 地图模块入口，在 Application 中初始化一次
 */
public class MapWrapper {

    private static Context sContext;

    private static int sAppId;

    /**
     * @param context 应用上下文
     * @param appId   应用编号
     */
    public static void init(Context context, int appId) {
        sContext = context.getApplicationContext();
        sAppId = appId;
    }
}
