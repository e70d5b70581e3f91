/*
 * Maps each string key to a random 20-character token and keeps the reverse mapping, so repeated
 * tokenFor calls for a key return the same token. tokenFor reads the forward map without locking
 * and generates a token only on a miss. The Object-typed fields let the same slots hold either
 * three providers or two maps and a Random, and mode records which.
 */
package com.torsano.pager.internal;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.inject.Provider;

// In mode 1 each key is mapped to a random 20-character token, with the reverse mapping kept as well.
// Mode 0 only holds three providers.
public final class TokenCache {
    public final int mode;
    public final Object valueByKey;
    public final Object keyByValue;
    public Object random;

    public TokenCache(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.mode = 0;
        this.valueByKey = firstProvider;
        this.keyByValue = secondProvider;
        this.random = thirdProvider;
    }

    public TokenCache() {
        this.mode = 1;
        this.valueByKey = new ConcurrentHashMap();
        this.keyByValue = new ConcurrentHashMap();
        this.random = new Random();
    }

    /**
     * Each character comes from nextInt(62), an index into the alphabet string. The forward entry
     * is written before the reverse one.
     */
    public final String generateToken(String key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM".charAt(((Random) this.random).nextInt(62)));
        }
        String out = sb.toString();
        ((ConcurrentMap) this.valueByKey).put(key, out);
        ((ConcurrentMap) this.keyByValue).put(out, key);
        return out;
    }

    public final String tokenFor(String key) {
        String token = (String) ((ConcurrentMap) this.valueByKey).get(key);
        if (token != null) {
            return token;
        }
        // Locking and re-reading stops two threads that both missed from generating different
        // tokens for the same key; the second thread finds the first one's entry.
        synchronized ((ConcurrentMap) this.valueByKey) {
            token = (String) ((ConcurrentMap) this.valueByKey).get(key);
            if (token == null) {
                token = generateToken(key);
            }
        }
        return token;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 1:
                return ((ConcurrentMap) this.valueByKey).toString();
            default:
                return super.toString();
        }
    }
}
