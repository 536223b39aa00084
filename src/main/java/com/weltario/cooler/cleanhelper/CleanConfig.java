/*
 * Holds shared cleaning settings as static fields: relative folder path patterns, an empty
 * extra-folder array, and three maps and a list that start empty.
 */
package com.weltario.cooler.cleanhelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanConfig {

    /**
     * Paths are relative; a segment written as asterisks is kept exactly as it stands here.
     */
    public static String[] WECHAT_DIRS = new String[]{
            "Tencent/MicroMsg/********/image2",
            "Tencent/MicroMsg/********/voice2",
            "Tencent/MicroMsg/********/video",
            "Tencent/MicroMsg/********/sns",
            "Tencent/MicroMsg/WeiXin",
            "Tencent/MicroMsg/Download"
    };

    public static String[] EXTRA_DIRS = new String[0];

    /**
     * final fixes only the references: the maps and the list stay mutable, so entries can be added
     * at run time.
     */
    public static final Map<Integer, String> ID_NAMES = new HashMap<>();

    public static final Map<String, String> NAME_MAP = new HashMap<>();

    public static final List<String> NAME_LIST = new ArrayList<>();

    public static final Map<String, String> EXT_MAP = new HashMap<>();

}
