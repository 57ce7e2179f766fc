/*
 * Shows the device's media buckets as a vertical list from which the user opens the media picker.
 * onCreate gives a permission helper the storage read permission and three callbacks: a rationale
 * dialog, a failure dialog, and a coroutine that loads bucket data. It starts the helper and then
 * tries to preload an interstitial ad through the shared InterstitialState. onCreateView binds a
 * recycler view and a toolbar, attaches the lazily built adapter and sends item clicks to
 * NavigateToPickerAction. The arguments are read lazily from the "data" parcelable, so they are
 * first touched on demand rather than in the constructor.
 */
package master.app.photo.vault.modules.media.picker;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.MergedViewBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialog;
import app.fingerprint.FingerprintAuthHelper;
import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import master.app.photo.vault.calculator.R;
import app.startup.SyncFragmentBase;
import app.startup.VaultDataStores;
import app.ui.click.ActionClickListener;

import ads.interstitial.InterstitialLoadCallback;
import ads.interstitial.InterstitialState;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;


import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import mediapicker.BucketDataLoader;
import mediapicker.CancelLoadAction;
import mediapicker.MediaPickerArguments;
import mediapicker.MediaPickerBucketAdapter;
import mediapicker.NavigateToPickerAction;
import mediapicker.PopBackStackAction;
import mediapicker.PopBackStackOnCancelAction;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MediaPickerBucketFragment extends SyncFragmentBase {
    /**
     * Assigned in onCreate and null before that; the fragment keeps the helper for as long as it
     * lives.
     */
    public FingerprintAuthHelper permissionHelper;
    /**
     * Resolved on the first getValue() by ArgsSupplier, so any reader before the arguments bundle
     * is set will throw.
     */
    public final Lazy args;
    /**
     * One adapter per fragment instance, built on the first getAdapter() and kept when the view is
     * recreated, while binding is dropped in onDestroyView.
     */
    public final Lazy adapter;
    /**
     * Holds the root, the recycler view and the toolbar between onCreateView and onDestroyView,
     * and is null outside that window.
     */
    public MergedViewBinding binding;

    public MediaPickerBucketFragment() {
        super();
        this.args = LazyKt.lazy(new ArgsSupplier());
        this.adapter = LazyKt.lazy(MediaPickerBucketFragmentAdapterFactory.INSTANCE);
    }

    /**
     * Returns true only when the argument type equals 1. The first call forces args, so it throws
     * if the fragment has no "data" argument.
     */
    public final boolean isSingleSelection() {
        return ((MediaPickerArguments) args.getValue()).type == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSharedAxisTransitions();
        Function0 rationaleSupplier = new RationaleSupplier();
        Function0 failedSupplier = new FailedSupplier();
        Function0 requestSupplier = new RequestSupplier();
        // The fragment only supplies the callbacks; which one runs, and when, is decided inside
        // FingerprintAuthHelper once authenticate() is called.
        FingerprintAuthHelper authHelper = new FingerprintAuthHelper(this, Manifest.permission.READ_EXTERNAL_STORAGE, rationaleSupplier, failedSupplier, requestSupplier);
        this.permissionHelper = authHelper;
        authHelper.authenticate();

        // Preload the interstitial ad unless one exists, ads are off, the id is invalid, it is rate-limited or already loading
        InterstitialState state = InterstitialState.INSTANCE;
        String message;
        // Each check that fails only picks the message logged at the end. For example, with ads
        // enabled and a valid id but the frequency limit hit, the log reads "[loadAd] frequency
        // limit, return".
        if (InterstitialState.loadedAd != null) {
            message = "[loadAd] ad already exist, return";
        } else if (!AppLogger.isEnabled("interstitial")) {
            message = "[loadAd] universal ad not enable, return";
        } else {
            String adId = VaultDataStores.getFirebaseRemoteConfig().getString("APP_INTERSTITIAL_AD_ID");
            if (!AppLogger.isValidAdId(adId)) {
                message = "[loadAd] interstitial ad id not valid, return";
            } else if (state.isFrequencyLimited()) {
                message = "[loadAd] frequency limit, return";
            } else {
                if (!state.isLoading()) {
                    // The flag and start time go into the shared state before InterstitialAd.load,
                    // which only starts an asynchronous request. InterstitialLoadCallback receives
                    // the outcome.
                    InterstitialState.loading = true;
                    InterstitialState.loadStartTime = SystemClock.elapsedRealtime();
                    AppLogger.log("interstitial", Intrinsics.stringPlus("[loadAd] now is loading ", state.isLoading()));
                    AdRequest request = new AdRequest.Builder().build();
                    AppLogger.log("interstitial", "try to load ad.");
                    Context appContext = VaultDataStores.appContext;
                    // Throws if the application context was never stored in VaultDataStores.
                    Intrinsics.checkNotNull(appContext);
                    InterstitialAd.load(appContext, adId, request, new InterstitialLoadCallback());
                    // Returns early so the log line after the chain runs only on the paths that
                    // skip loading.
                    return;
                }
                message = "ad is loading. return";
            }
        }
        AppLogger.log("interstitial", message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_media_picker_bucket, container, false);
        // missingId tracks the view being looked up, so the exception names whichever lookup
        // failed. If the recycler view is found but the toolbar is not, it names R.id.toolbar.
        int missingId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                this.binding = new MergedViewBinding((ConstraintLayout) inflate, recyclerView, toolbar);
                toolbar.setNavigationIcon(R.mipmap.ic_back_dark);
                toolbar.setNavigationOnClickListener(new ActionClickListener(this));
                toolbar.setTitle(getString(R.string.add_items));
                recyclerView.setAdapter(getAdapter());
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                // Set after the adapter is attached; a tap on a bucket goes to
                // NavigateToPickerAction, which is built with this fragment.
                getAdapter().onItemClick = new NavigateToPickerAction(this);
                return (ConstraintLayout) binding.root;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // object lives on, and any later reader of binding must handle null.
        this.binding = null;
    }

    public final MediaPickerBucketAdapter getAdapter() {
        return (MediaPickerBucketAdapter) this.adapter.getValue();
    }

    private final class ArgsSupplier extends Lambda implements Function0 {
        public ArgsSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // requireArguments throws IllegalStateException when no bundle was set, and
            // checkNotNull throws when the "data" entry is absent.
            Parcelable parcelable = MediaPickerBucketFragment.this.requireArguments().getParcelable("data");
            Intrinsics.checkNotNull(parcelable);
            return (MediaPickerArguments) parcelable;
        }
    }

    private final class RationaleSupplier extends Lambda implements Function0 {
        public RationaleSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            MediaPickerBucketFragment fragment = MediaPickerBucketFragment.this;
            Objects.requireNonNull(fragment);
            Context context = fragment.requireContext();
            String title = fragment.getString(R.string.permission_needed);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.permission_needed)");
            String message = fragment.getString(R.string.read_permission_needed_desc);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.read_permission_needed_desc)");
            String cancelBtn = fragment.getString(R.string.no_thanks);
            String sureBtn = fragment.getString(R.string.go_grant);
            Intrinsics.checkNotNullExpressionValue(sureBtn, "getString(R.string.go_grant)");
            // Offers the no-thanks and go-grant labels together with PopBackStackAction and
            // CancelLoadAction; AlertDialog decides which action belongs to which button.
            new AlertDialog(context, title, message, false, cancelBtn, sureBtn, new PopBackStackAction(fragment), new CancelLoadAction(fragment)).show();

            return Unit.INSTANCE;
        }
    }

    private final class FailedSupplier extends Lambda implements Function0 {
        public FailedSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            MediaPickerBucketFragment fragment = MediaPickerBucketFragment.this;
            Context context = fragment.requireContext();
            String title = fragment.getString(R.string.get_permission_failed);
            String message = fragment.getString(R.string.read_permission_failed_desc);
            String sureBtn = fragment.getString(R.string.sure);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.get_permission_failed)");
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.read_permission_failed_desc)");
            Intrinsics.checkNotNullExpressionValue(sureBtn, "getString(R.string.sure)");
            // Passes no cancel label and only PopBackStackOnCancelAction as an action, unlike the
            // rationale dialog, which carries two.
            new AlertDialog(context, title, message, true, null, sureBtn, null, new PopBackStackOnCancelAction(fragment), 64).show();
            return Unit.INSTANCE;
        }
    }

    private final class RequestSupplier extends Lambda implements Function0 {
        public RequestSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            MediaPickerBucketFragment fragment = MediaPickerBucketFragment.this;
            Objects.requireNonNull(fragment);
            // The loader runs in the fragment's lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BucketDataLoader(fragment, null));
            return Unit.INSTANCE;
        }
    }
}
