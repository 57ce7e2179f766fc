/*
 * Binder interface whose methods each create one remote ads object from arguments wrapped as
 * RemoteObject. All but createNativeAdViewDelegate and createOverlay also take a client version
 * int.
 */
package app.ads2;

import android.os.IInterface;

import dynamic.RemoteObject;

public interface AdLoaderFactory extends IInterface {
    AdManager createBannerAdManager(RemoteObject context, ItemSkuBinding itemSkuBinding, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    AdapterHandle createAdapterHandle(RemoteObject context, AdapterCreator adapterCreator, int clientVersion);

    SettingsManager getSettingsManager(RemoteObject context, int clientVersion);

    NativeAdViewDelegate createNativeAdViewDelegate(RemoteObject firstView, RemoteObject secondView);

    AdManager createInterstitialAdManager(RemoteObject context, ItemSkuBinding itemSkuBinding, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    AdManager createSearchAdManager(RemoteObject context, ItemSkuBinding itemSkuBinding, String adUnitId, int clientVersion);

    AdManager createRewardedAdManager(RemoteObject context, ItemSkuBinding itemSkuBinding, String adUnitId, AdapterCreator adapterCreator, int clientVersion);

    ActivityOverlay createOverlay(RemoteObject activity);

    AdLoaderBuilder createAdLoaderBuilder(RemoteObject context, String adUnitId, AdapterCreator adapterCreator, int clientVersion);
}
