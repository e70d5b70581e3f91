// Stand-in for the device's push registration service (Google Play services), which this machine does not have, so
// Firebase Messaging's getToken() would never get a token. Through the published instance-ID interop component
// (firebase-iid-interop), which Firebase Messaging asks for first, it hands out a token made once on the device and
// kept in its preferences. Declared in the manifest's ComponentDiscoveryService.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInInstanceIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(c -> new InstanceId(c.get(Context.class)))
                .build());
    }

    static final class InstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;
        private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

        InstanceId(Context context) {
            prefs = context.getSharedPreferences("stand_in_instance_id", Context.MODE_PRIVATE);
        }

        @Override
        public String getId() {
            return getToken().substring(0, 22);
        }

        @Override
        public synchronized String getToken() {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":stand-in-push-token";
                prefs.edit().putString("token", token).commit();
                for (NewTokenListener l : listeners) l.onNewToken(token);
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").commit();
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
