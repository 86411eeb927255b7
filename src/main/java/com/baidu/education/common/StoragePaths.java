/*
 * Builds the app's storage paths once, when the class is first used, from the external storage
 * root: a ChunMiao folder that holds a hidden .cache tree and a download folder. For example,
 * datumListItemsCacheDir is <root>/ChunMiao/.cache/datum_list/datumlist.
 */
package com.baidu.education.common;

import android.os.Environment;

public final class StoragePaths {

    /**
     * Static initialisers run from top to bottom, so each path is built only from constants
     * declared above it.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    public static final String chunmiaoDir = externalStorageDir + "/ChunMiao";

    public static final String cacheDir = chunmiaoDir + "/.cache";

    public static final String circleCacheDir = cacheDir + "/circle";
    public static final String messageCacheDir = cacheDir + "/message";
    public static final String userinfoCacheDir = cacheDir + "/userinfo";
    public static final String commondataCacheDir = cacheDir + "/commondata";
    public static final String datumListCacheDir = cacheDir + "/datum_list";

    public static final String homepageCacheDir = circleCacheDir + "/homepage";
    public static final String circleListCacheDir = circleCacheDir + "/circlelist";

    public static final String commonBaseDataCacheDir = commondataCacheDir + "/commonbasedata";

    public static final String downloadDir = chunmiaoDir + "/download";


    public static final String sysmsgCacheDir = messageCacheDir + "/sysmsg";

    public static final String userBaseInfoCacheDir = userinfoCacheDir + "/userbaseinfo";
    public static final String userOtherInfoCacheDir = userinfoCacheDir + "/userotherinfo";

    public static final String datumListItemsCacheDir = datumListCacheDir + "/datumlist";
}
