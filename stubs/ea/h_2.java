// Stand-in for FirebaseRemoteConfigSettings and its Builder (field a: minimum fetch interval, seconds).
package ea;

public final class h_2 {
    public final long minimumFetchIntervalInSeconds;

    public h_2(b_2 builder, Object marker) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public static final class b_2 {
        public long a = 43200L;
    }
}
