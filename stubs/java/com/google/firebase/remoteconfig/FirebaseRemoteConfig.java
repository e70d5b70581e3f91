// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
// Holds only the members the app calls; values live in memory (defaults or fetched, else "" / 0 as the real SDK returns).
// fetchAndActivate() posts to the config service's fetch path (the server stand-in answers it) and activates its entries
// before it returns, so the values are there when the app's start reads them.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Kept but never read, so fetch timeouts and minimum fetch intervals have no effect here,
     * unlike the SDK.
     */
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public long getLong(String key) {
        Object value = values.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        // Defaults share one map with fetched values, so setting defaults after a fetch overwrites
        // fetched entries, whereas the SDK keeps defaults apart and prefers activated values.
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        try {
            FirebaseOptions options = FirebaseApp.getInstance().getOptions();
            HttpURLConnection connection = (HttpURLConnection) new URL("https://firebaseremoteconfig.googleapis.com/v1/projects/"
                    + options.getGcmSenderId() + "/namespaces/firebase:fetch").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Goog-Api-Key", options.getApiKey());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("appId", options.getApplicationId()).toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject entries;
            try (InputStream in = connection.getInputStream()) {
                entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
            }
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, entries.getString(key));
            }
            // Always true on success, whereas the SDK returns false when nothing newly fetched was
            // activated.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
