package com.calvodex.formulae.article.screens;

import java.util.HashMap;

/**
 * Static helpers shared by decompiled toString()s and maps (the class once also stood for a
 * player-library listener; that part is not app code and is left out).
 */
public final class ArticleHelpers {

    /**
     * Plain concatenation: ("a", true, "b") gives "atrueb", and a null string argument becomes
     * "null".
     */
    public static String joinWithFlag(String article, boolean flag, String tag) {
        return article + flag + tag;
    }

    public static <V> HashMap<Class<?>, V> singleEntryMap(Class<?> key, V value) {
        HashMap<Class<?>, V> hashMap = new HashMap<Class<?>, V>();
        hashMap.put(key, value);
        return hashMap;
    }

    /**
     * Any value other than 1 or 2 yields the four-letter text "null", not a null reference.
     */
    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }
}
