// Stand-in for FirebaseRemoteConfigSettings and its Builder (the app sets the minimum fetch interval as a field).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, Object marker) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        public long minimumFetchIntervalInSeconds = 43200L;
    }
}
