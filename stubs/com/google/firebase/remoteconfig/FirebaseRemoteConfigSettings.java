// Stand-in for FirebaseRemoteConfigSettings and its Builder (field a: minimum fetch interval, seconds).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(b_2 builder, Object marker) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public static final class b_2 {
        public long a = 43200L;
    }
}
