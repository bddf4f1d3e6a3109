/*
 * Builds an AdConfig backed by RemoteAdConfig. Before building it, the constructor asks
 * RxConfigApp whether a fetch is due and starts one if so.
 */
package unnamed;

import android.content.Context;

import com.rxconfig.app.RxConfigApp;

public class AdConfigFactory {

    private AdConfig config;

    public AdConfigFactory(Context context) {
        fetchIfNeeded();
        config = new RemoteAdConfig(context);
    }

    /**
     * Factory method
     */
    public static AdConfig getConfigFor(Context context) {
        // Each call creates a new factory, so each call repeats the fetch check and returns a
        // separate RemoteAdConfig instance.
        return new AdConfigFactory(context).getConfig();
    }

    /**
     * Config getter
     */
    public AdConfig getConfig() {
        return config;
    }

    /**
     * Fetch if RxConfig needs to be fetched
     */
    private void fetchIfNeeded() {
        if(RxConfigApp.mustFetch()) RxConfigApp.fetch();
    }

}
