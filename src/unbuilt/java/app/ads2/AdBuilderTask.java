/*
 * Builds one of three remote ads objects, chosen by the type that the constructor sets: 0 a search
 * ad manager, 1 an ad loader builder, 2 a native ad view delegate. The three overrides each switch
 * on type. invoke calls the matching method on a supplied AdLoaderFactory. createDelegate builds
 * the object through the broker's creators or through the ads dynamite module. createFallback logs
 * a no-ads event and returns a local object. The broker is an AdStyleConfig made with its creator
 * constructor, whose style-named fields hold those creators, while primaryArg and secondaryArg
 * carry the arguments for each type.
 */
package app.ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamite.DynamiteModule;

import dynamic.RemoteFactory;
import dynamic.WrappedObject;

import java.util.Objects;

public final class AdBuilderTask extends ClientApiTask {
    /**
     * Set only by the constructors, to 0, 1 or 2; the value 2 takes the default branch of each
     * switch.
     */
    public final int type;
    public final AdStyleConfig broker;
    public final Context context;
    /**
     * Holds the ad unit id String for types 0 and 1 and the second FrameLayout for type 2. Every
     * switch casts it back by type, so a mismatch throws ClassCastException.
     */
    public final Object secondaryArg;
    /**
     * Holds the ItemSkuBinding for type 0, the AdapterCreator for type 1 and the first FrameLayout
     * for type 2.
     */
    public final Object primaryArg;

    /**
     * Type 1 constructor, for an ad loader builder made from an ad unit id and an adapter creator.
     */
    public AdBuilderTask(AdStyleConfig broker, Context context, String adUnitId, AdapterCreator adapterCreator) {
        super();
        this.type = 1;
        this.broker = broker;
        this.context = context;
        this.secondaryArg = adUnitId;
        this.primaryArg = adapterCreator;
    }

    @Override
    public final Object createFallback() {
        switch (this.type) {
            case 0:
                AdStyleConfig.logNoAdsFallback(this.context, "search");
                return new FallbackSearchAdManager();
            case 1:
                AdStyleConfig.logNoAdsFallback(this.context, "native_ad");
                return new FallbackAdLoaderBuilder();
            default:
                AdStyleConfig.logNoAdsFallback(this.context, "native_ad_view_delegate");
                return new FallbackNativeAdViewDelegate();
        }
    }

    @Override 
    public final Object createDelegate() {
        switch (this.type) {
            case 0:
                return ((AdManagerCreator) this.broker.dayStyle).createAdManager(this.context, (ItemSkuBinding) this.primaryArg, (String) this.secondaryArg, null, 3);
            case 1:
                AdFlags.init(this.context);
                Flag<Boolean> dynamiteFlag = AdFlags.DYNAMITE_ENABLED;
                AdLoaderBuilder builder = null;
                // True takes the dynamite path and false takes the broker's selectedDayStyle
                // creator. Both branches return, so case 1 never falls through into default.
                if (AdsConfig.INSTANCE.flagReader.get(dynamiteFlag).booleanValue()) {
                    try {
                        WrappedObject contextWrapper = new WrappedObject(this.context);
                        AdLoaderBuilderCreatorProxy creator;
                        // Loads the creator from the ads dynamite module; a failed module load ends up wrapped twice.
                        try {
                            DynamiteModule module;
                            try {
                                module = DynamiteModule.load(this.context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                            } catch (Exception e) {
                                throw new DynamiteLoadException(e);
                            }
                            // instantiate may return null, which leaves creator null. The
                            // newAdLoaderBuilder call below then throws NullPointerException, and
                            // the outer catch reports it like a load failure and returns null.
                            IBinder creatorBinder = module.instantiate("com.google.android.gms.ads.ChimeraAdLoaderBuilderCreatorImpl");
                            if (creatorBinder == null) {
                                creator = null;
                            } else {
                                IInterface creatorInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                                // queryLocalInterface returns the object itself when it lives in
                                // this process; otherwise the binder is wrapped in a proxy that
                                // forwards calls across it.
                                creator = creatorInterface instanceof AdLoaderBuilderCreatorProxy ? (AdLoaderBuilderCreatorProxy) creatorInterface : new AdLoaderBuilderCreatorProxy(creatorBinder);
                            }
                        } catch (Exception e) {
                            throw new DynamiteLoadException(e);
                        }
                        // 212910000 is the same constant that invoke passes to the factory's
                        // clientVersion parameter.
                        IBinder builderBinder = creator.newAdLoaderBuilder(contextWrapper, (String) this.secondaryArg, (AdapterCreator) this.primaryArg, 212910000);
                        // A null binder leaves builder null, so null is returned with no error
                        // report.
                        if (builderBinder != null) {
                            IInterface queryLocalInterface = builderBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
                            if (queryLocalInterface instanceof AdLoaderBuilder) {
                                builder = (AdLoaderBuilder) queryLocalInterface;
                            } else {
                                builder = new AdLoaderBuilderProxy(builderBinder);
                            }
                        }
                        return builder;
                    } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
                        // Overwrites the broker's textPaint with the value g_2.b gives for this
                        // context, then reports through it as an ErrorReporter. The tag names
                        // which creation failed.
                        this.broker.textPaint = com.google.android.gms.internal.ads.g_2.b(this.context);
                        ((ErrorReporter) this.broker.textPaint).reportError(e, "ClientApiBroker.createAdLoaderBuilder");
                        return null;
                    }
                } else {
                    // On this path, selectedDayStyle holds the AdLoaderBuilderCreator that the
                    // broker's creator constructor stored there.
                    AdLoaderBuilderCreator builderCreator = (AdLoaderBuilderCreator) this.broker.selectedDayStyle;
                    Context context = this.context;
                    String str = (String) this.secondaryArg;
                    AdapterCreator adapterCreator = (AdapterCreator) this.primaryArg;
                    // This sits outside the try, so a null creator throws NullPointerException out
                    // of createDelegate instead of returning null.
                    Objects.requireNonNull(builderCreator);
                    try {
                        // getRemoteCreator can throw FactoryException. Like RemoteException, it is
                        // logged and turned into a null result.
                        IBinder binder = ((AdLoaderBuilderCreatorProxy) builderCreator.getRemoteCreator(context)).newAdLoaderBuilder(new WrappedObject(context), str, adapterCreator, 212910000);
                        if (binder != null) {
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
                            if (queryLocalInterface instanceof AdLoaderBuilder) {
                                builder = (AdLoaderBuilder) queryLocalInterface;
                            } else {
                                builder = new AdLoaderBuilderProxy(binder);
                            }
                        }
                        return builder;
                    } catch (RemoteException | RemoteFactory.FactoryException e) {
                        d.d_2.y("Could not create remote builder for AdLoader.", e);
                        return null;
                    }
                }
            // Type 2 follows type 1, but wraps both FrameLayouts and the context, and takes its
            // creator from invalidDayStyle when the flag is off.
            default:
                AdFlags.init(this.context);
                Flag<Boolean> delegateFlag = AdFlags.DYNAMITE_ENABLED;
                NativeAdViewDelegate delegate = null;
                if (AdsConfig.INSTANCE.flagReader.get(delegateFlag).booleanValue()) {
                    try {
                        WrappedObject contextWrapper = new WrappedObject(this.context);
                        WrappedObject firstLayoutWrapper = new WrappedObject((FrameLayout) this.primaryArg);
                        WrappedObject secondLayoutWrapper = new WrappedObject((FrameLayout) this.secondaryArg);
                        ViewDelegateCreator creator;
                        // Loads the creator from the ads dynamite module; a failed module load ends up wrapped twice.
                        try {
                            DynamiteModule module;
                            try {
                                module = DynamiteModule.load(this.context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                            } catch (Exception e) {
                                throw new DynamiteLoadException(e);
                            }
                            IBinder creatorBinder = module.instantiate("com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl");
                            int initToken = ViewDelegateBase.INIT_TOKEN;
                            if (creatorBinder == null) {
                                creator = null;
                            } else {
                                IInterface creatorInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                                creator = creatorInterface instanceof ViewDelegateCreator ? (ViewDelegateCreator) creatorInterface : new ViewDelegateCreatorProxy(creatorBinder);
                            }
                        } catch (Exception e) {
                            throw new DynamiteLoadException(e);
                        }
                        // Unlike type 1, the returned binder goes through
                        // NativeAdViewDelegateStub.asInterface rather than an inline
                        // queryLocalInterface check.
                        return NativeAdViewDelegateStub.asInterface(creator.newNativeAdViewDelegate(contextWrapper, firstLayoutWrapper, secondLayoutWrapper, 212910000));
                    } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
                        this.broker.textPaint = com.google.android.gms.internal.ads.g_2.b(this.context);
                        ((ErrorReporter) this.broker.textPaint).reportError(e, "ClientApiBroker.createNativeAdViewDelegate");
                        return null;
                    }
                } else {
                    ViewDelegateCreatorFactory delegateFactory = (ViewDelegateCreatorFactory) this.broker.invalidDayStyle;
                    Context context2 = this.context;
                    FrameLayout frameLayout = (FrameLayout) this.primaryArg;
                    FrameLayout frameLayout2 = (FrameLayout) this.secondaryArg;
                    // As in type 1, a null factory throws out of the method here rather than
                    // returning null.
                    Objects.requireNonNull(delegateFactory);
                    try {
                        IBinder delegateBinder = ((ViewDelegateCreator) delegateFactory.getRemoteCreator(context2)).newNativeAdViewDelegate(new WrappedObject(context2), new WrappedObject(frameLayout), new WrappedObject(frameLayout2), 212910000);
                        if (delegateBinder != null) {
                            IInterface queryLocalInterface3 = delegateBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
                            if (queryLocalInterface3 instanceof NativeAdViewDelegate) {
                                delegate = (NativeAdViewDelegate) queryLocalInterface3;
                            } else {
                                delegate = new NativeAdViewDelegateProxy(delegateBinder);
                            }
                        }
                        return delegate;
                    } catch (RemoteException | RemoteFactory.FactoryException e3) {
                        d.d_2.y("Could not create remote NativeAdViewDelegate.", e3);
                        return null;
                    }
                }
        }
    }

    @Override 
    public final Object invoke(AdLoaderFactory factory) {
        switch (this.type) {
            case 0:
                return factory.createSearchAdManager(new WrappedObject(this.context), (ItemSkuBinding) this.primaryArg, (String) this.secondaryArg, 212910000);
            case 1:
                return factory.createAdLoaderBuilder(new WrappedObject(this.context), (String) this.secondaryArg, (AdapterCreator) this.primaryArg, 212910000);
            default:
                return factory.createNativeAdViewDelegate(new WrappedObject((FrameLayout) this.primaryArg), new WrappedObject((FrameLayout) this.secondaryArg));
        }
    }

    /**
     * Type 0 constructor, for a search ad manager made from an ItemSkuBinding and an ad unit id.
     */
    public AdBuilderTask(AdStyleConfig broker, Context context, ItemSkuBinding itemSkuBinding, String adUnitId) {
        super();
        this.type = 0;
        this.broker = broker;
        this.context = context;
        this.primaryArg = itemSkuBinding;
        this.secondaryArg = adUnitId;
    }

    /**
     * Type 2 constructor: layout goes to primaryArg and layout1 to secondaryArg. Both invoke and
     * createDelegate pass them on in that order.
     */
    public AdBuilderTask(AdStyleConfig broker, FrameLayout layout, FrameLayout layout1, Context context) {
        super();
        this.type = 2;
        this.broker = broker;
        this.primaryArg = layout;
        this.secondaryArg = layout1;
        this.context = context;
    }
}
