package master.app.photo.vault.modules.ads.appopen;

import android.app.Application;

/**
 * App-open ads, created when the application starts.
 */
public final class AppOpenManager {
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
