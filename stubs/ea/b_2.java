// Stand-in for Firebase Remote Config's setConfigSettingsAsync callable: applies the settings.
package ea;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    public final c_2 remoteConfig;
    public final h_2 settings;

    public b_2(c_2 remoteConfig, h_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
