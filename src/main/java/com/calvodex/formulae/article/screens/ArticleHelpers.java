package com.calvodex.formulae.article.screens;

import com.google.android.exoplayer2.util.n;

import java.util.HashMap;

public final class ArticleHelpers implements n.a {
    public ArticleHelpers(int i, long j, com.google.android.exoplayer2.analytics.b.a aVar) {
    }

    /**
     * Plain concatenation: ("a", true, "b") gives "atrueb", and a null string argument becomes
     * "null".
     */
    public static String joinWithFlag(String article, boolean flag, String tag) {
        return article + flag + tag;
    }

    public static HashMap<Class<?>, com.google.firebase.encoders.proto.a> singleEntryMap(Class<?> cls, com.google.firebase.encoders.proto.a aVar) {
        HashMap<Class<?>, com.google.firebase.encoders.proto.a> hashMap = new HashMap<Class<?>, com.google.firebase.encoders.proto.a>();
        hashMap.put(cls, aVar);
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


    /**
     * Only touches obj, so a null argument throws NullPointerException; otherwise nothing happens.
     */
    @Override
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.analytics.b) obj).getClass();
    }
}
