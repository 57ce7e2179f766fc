package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.Display;

import androidx.lifecycle.w_2;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import c4.o_2;
import c4.s_2;

import e7.i_2;

import crashlytics.i0_2;
import crashlytics.z_2;

import j5.m_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m5.h_2;
import m5.p_2;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;
import master.app.photo.vault.modules.membership.MembershipFragment;
import master.app.photo.vault.modules.photo.PhotoFolderFragment;
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment;
import master.app.photo.vault.modules.settings.SettingsFragment;

import n3.j_2;
import n3.n_2;

import n4.r_2;

import n5.l_2;

import t3.k_2;

import w2.Intrinsics;

import w4.u_2;

import x3.a0_2;
import x3.f0_2;
import x3.m0_2;
import x3.y0_2;

import app.ads.NativeAdWrapper;
import app.binding.SettingsBaseBinding;
import app.dialog.DialogHostFragment;
import app.fingerprint.FingerprintAuthHelper;
import app.logging.AppLogger;
import app.membership.sku.SubscribeUiContinuation;
import app.photo.importer.ImportAlbumCoroutine;
import app.settings.coroutines.SettingsSignInResult;
import s9.EncodingException;

/**
 * Shared callback implementation; {@code kind} selects which target and behaviour a call uses.
 */
public final class TaskDispatcher implements u3.b_2.a_2, k_2.d_2, k_2.b_2,
       p_2.a_2, p_2.b_2, h_2,
         c4.a_2.d_2, r_2.g_2, u_2.a_2, a4.h_2.a_2, l_2.b_2.a_2, e7.a_2, e7.h_2,
          a6.b_2.c_2, androidx.activity.result.b_2, w_2 {
    /**
     * Holds the object that the constructor paired with kind. Each method casts it to the type
     * that kind expects, so a mismatched pair fails with ClassCastException.
     */
    public final Object target;
    /**
     * Set only by the constructors. Switches that fall through to default treat every kind not
     * listed as the one remaining kind for that method.
     */
    public final int kind;

    public TaskDispatcher(s_2 metadata) {
        this.kind = 10;
        this.target = metadata;
    }

    @Override
    public long f(long pos) {
        // Delegates directly. Only a kind-10 instance holds an s_2 target.
        return ((s_2) this.target).g(pos);
    }

    public TaskDispatcher(SQLiteDatabase database) {
        this.kind = 4;
        this.target = database;
    }

    @Override
    public void a(Object object) {
        // Kind 6 passes the metadata to F. Every other kind, in practice 8, casts target to m_2
        // and passes it to T.
        switch (this.kind) {
            case 6: {
                m0_2 metadata = (m0_2) this.target;
                y0_2.c_2 listener = (y0_2.c_2) object;
                int unusedFlag = a0_2.H;
                listener.F(metadata);
                return;
            }
        }
        m_2 videoSize = (m_2) this.target;
        y0_2.c_2 playerListener = (y0_2.c_2) object;
        int unusedFlag = a0_2.H;
        playerListener.T(videoSize);
    }

    @Override
    public Object apply_2(Object object) {
        try {
            // The default branch serves kind 5, the Map target. Case 0 serves the
            // CctTransportBackend target.
            switch (this.kind) {
                default: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) object;
                    l3.a_2 encoding = k_2.t;
                    // Groups the rows by the id in column 0. The first row seen for an id creates
                    // that id's set. An empty cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set<k_2.c_2> set = (Set<k_2.c_2>) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new k_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The result is the filled map, not the return value.
                    return null;
                }
                case 0: {
                    CctTransportBackend backend = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) object;
                    Objects.requireNonNull(backend);
                    d.h_2.e("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s. The read timeout comes from the
                    // backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is handed back to the
                    // caller with its Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // This header matches the GZIPOutputStream wrapped around the body below.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        // The key header is sent only when the request carries one.
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Closing the GZIP stream writes the gzip trailer. That must happen before the
                    // response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        s9.a_2 encoder = backend.dataEncoder;
                        j_2 requestBody = request.requestBody;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        ((u9.d_2) encoder).a(requestBody, writer);
                    }
                    catch (ConnectException | UnknownHostException connectException) {
                        // ConnectException and UnknownHostException are IOExceptions, so this
                        // catch must stay ahead of the IOException one. Only failures while
                        // writing the body map to 500 or 400. Later I/O failures escape through
                        // sneakyThrow.
                        d.h_2.g("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    }
                    catch (EncodingException | IOException encodingException) {
                        d.h_2.g("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Reading the code sends the request and waits for the reply.
                    int responseCode = connection.getResponseCode();
                    d.h_2.l("CctTransportBackend", "Status Code: " + responseCode);
                    d.h_2.l("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    d.h_2.l("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        // A missing Location header makes the URL constructor throw, and that
                        // exception is rethrown unchanged.
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    if (responseCode != 200) {
                        // For any other non-200 code the body is not read, and 0 is returned as
                        // the next-request delay.
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the server says it is gzip. Otherwise it
                    // is read as is.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
                        long nextRequestMillis = ((n3.h_2) n_2.a(new BufferedReader(new InputStreamReader(stream)))).a;
                        return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions leave apply_2 as they are, neither wrapped nor declared.
            throw sneakyThrow(throwable);
        }
    }

    public TaskDispatcher(Exception exception) {
        this.kind = 9;
        this.target = exception;
    }

    @Override
    public void b(Object object) {
        Exception exception = (Exception) this.target;
        ((b4.h_2.a_2) object).e(exception);
    }

    @Override
    public void d(Object object, m5.l_2 flags) {
        // Only a kind-7 instance reaches this. The flags are wrapped in a new y0_2.d_2 on each
        // call.
        y0_2 player = (y0_2) this.target;
        y0_2.c_2 playerListener = (y0_2.c_2) object;
        int unusedFlag = a0_2.H;
        playerListener.e0(player, new y0_2.d_2(flags));
    }

    @Override
    public void c(Object object) {
        switch (this.kind) {
            case 23: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) object;
                int unusedFlag = SettingsFragment.NO_VALUE;
                Intrinsics.j(settingsFragment, "this$0");
                SettingsBaseBinding binding = settingsFragment.binding;
                Intrinsics.f(binding);
                // 8 is View.GONE. The loading view is hidden whatever the result is.
                binding.loadingView.setVisibility(8);
                // Sign-in continues only for the -1 result. Any other value just leaves the
                // loading view hidden.
                if (result.p == -1) {
                    SettingsSignInResult settingsSignInResult = new SettingsSignInResult(settingsFragment, result, null);
                    kb.d_2.f(d.b_2.c(settingsFragment), null, 0, settingsSignInResult, 3, null);
                }
                return;
            }
            case 22: {
                ViewablePhotoAlbumFragment viewablePhotoAlbumFragment = (ViewablePhotoAlbumFragment) this.target;
                Boolean taken = (Boolean) object;
                int unusedFlag = ViewablePhotoAlbumFragment.DEFAULT_FLAG;
                Intrinsics.j(viewablePhotoAlbumFragment, "this$0");
                Intrinsics.h(taken, "it");
                if (taken) {
                    Uri uri = viewablePhotoAlbumFragment.pendingPhotoUri;
                    // takenPhotoUri is overwritten even when the pending URI is null. The import
                    // then runs only for a non-null URI.
                    viewablePhotoAlbumFragment.takenPhotoUri = uri;
                    if (uri != null) {
                        AppLogger.e("ViewablePhotoAlbumFragment", Intrinsics.n("photo uri: ", uri));
                        String title = viewablePhotoAlbumFragment.getString(R.string.importing_photos);
                        Intrinsics.h(title, "getString(R.string.importing_photos)");
                        String content = viewablePhotoAlbumFragment.getString(R.string.please_wait);
                        Intrinsics.h(content, "getString(R.string.please_wait)");
                        DialogHostFragment dialogHostFragment = new DialogHostFragment();
                        ArgumentBundles.putArguments("title", title, "content", content, dialogHostFragment);
                        // The progress dialog is shown before the import starts, and the coroutine
                        // receives that dialog instance.
                        dialogHostFragment.A0(viewablePhotoAlbumFragment.u(), "VaultProgressAlertDialogFragment");
                        String albumId = viewablePhotoAlbumFragment.getViewModel().albumId;
                        ImportAlbumCoroutine importAlbumCoroutine = new ImportAlbumCoroutine(viewablePhotoAlbumFragment, uri, albumId, dialogHostFragment, null);
                        kb.d_2.f(d.b_2.c(viewablePhotoAlbumFragment), null, 0, importAlbumCoroutine, 3, null);
                    }
                }
                return;
            }
            case 21: {
                PhotoFolderFragment photoFolderFragment = (PhotoFolderFragment) this.target;
                Boolean taken = (Boolean) object;
                int unusedFlag = PhotoFolderFragment.DEFAULT_FLAG;
                Intrinsics.j(photoFolderFragment, "this$0");
                Intrinsics.h(taken, "it");
                if (taken) {
                    // Copies the pending URI before onPhotoTaken runs, so it sees the new value.
                    photoFolderFragment.takenPhotoUri = photoFolderFragment.pendingPhotoUri;
                    photoFolderFragment.onPhotoTaken();
                }
                return;
            }
            case 19: {
                MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) this.target;
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) object;
                int unusedFlag = MediaPickerFragment.DEFAULT_FLAG;
                Intrinsics.j(mediaPickerFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(mediaPickerFragment);
                Intrinsics.e(navController, "NavHostFragment.findNavController(this)");
                // The result is ignored. The back stack is always popped through
                // mediaPickerBucketFragment, inclusive.
                navController.popBackStack(R.id.mediaPickerBucketFragment, true);
                return;
            }
            default: {
                // The default branch serves kind 24.
                FingerprintAuthHelper fingerprintAuthHelper = (FingerprintAuthHelper) this.target;
                boolean positive = (Boolean) object;
                Intrinsics.j(fingerprintAuthHelper, "this$0");
                ((bb.a_2) (positive ? fingerprintAuthHelper.positiveAction : fingerprintAuthHelper.negativeAction)).d();
                return;
            }
        }
    }

    @Override
    public Object e() {
        switch (this.kind) {
            case 1:
                // Kind 1 delegates to the event store. The default serves kind 2.
                return ((t3.c_2) this.target).i();
            default: {
                s3.j_2 initializer = (s3.j_2) this.target;
                for (o3.h_2 context : initializer.b.O()) {
                    // Calls a(context, 1) once for each element of b.O(). An empty result does
                    // nothing.
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public int g(Object object) {
        f0_2 format = (f0_2) this.target;
        n4.m_2 codecInfo = (n4.m_2) object;
        Pattern pattern = r_2.a;
        // Returns 1 when codecInfo.e(format) is true and 0 when false. If that check throws
        // r_2.c_2, -1 is returned.
        int score = -1;
        try {
            score = codecInfo.e(format) ? 1 : 0;
        }
        catch (r_2.c_2 ignored) {
        }
        return score;
    }

    @Override
    public Object h(i_2 task) {
        switch (this.kind) {
            case 15: {
                i0_2 coordinator = (i0_2) this.target;
                Objects.requireNonNull(coordinator);
                // Kind 15 returns true only for a successful task. The default branch serves kind
                // 16.
                boolean successful = task.m();
                boolean enqueued = false;
                if (successful) {
                    z_2 report = (z_2) task.i();
                    String message = android.support.v4.media.a_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.b()).toString();
                    // 3 is Log.DEBUG. The message is built either way but logged only when debug
                    // logging is enabled.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    m9.d_2 persistence = coordinator.b;
                    String sessionId = report.b();
                    m9.b_2 filter = new m9.b_2(sessionId);
                    // Deletes every file matching the report's session id across the three
                    // persistence locations. A failed delete is ignored.
                    for (File file : (ArrayList<File>) (ArrayList) m9.d_2.a(m9.d_2.e(persistence.c, filter),
                            m9.d_2.e(persistence.e, filter), m9.d_2.e(persistence.d, filter))) {
                        file.delete();
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
                }
                return enqueued;
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executor = h9.m0_2.a;
                // Counts down once per call, whether the task succeeded or not.
                countDownLatch.countDown();
                return null;
            }
        }
    }

    @Override
    public i_2 i(Object object) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        fa.d_2 value = (fa.d_2) object;
        int[] unusedCodes = com.google.firebase.remoteconfig.internal.a_2.j;
        // The argument is not used. The result depends only on the held fetchResponse.
        return e7.l_2.d(fetchResponse);
    }

    @Override
    public void j(Object object) {
        MembershipFragment membershipFragment = (MembershipFragment) this.target;
        List list = (List) object;
        int unusedFlag = MembershipFragment.INITIAL_INDEX;
        Intrinsics.j(membershipFragment, "this$0");
        SubscribeUiContinuation subscribeUiContinuation = new SubscribeUiContinuation(membershipFragment, list, null);
        // Each call launches a new coroutine with the list it receives.
        kb.d_2.f(d.b_2.c(membershipFragment), null, 0, subscribeUiContinuation, 3, null);
    }

    public void k(Display display) {
        l_2 releaseHelper = (l_2) this.target;
        Objects.requireNonNull(releaseHelper);
        long offset;
        if (display != null) {
            // The frame period is in nanoseconds and is truncated to a long. At 60 Hz: 1e9 / 60
            // gives 16,666,666.
            releaseHelper.k = (long) (1E09 / display.getRefreshRate());
            // The offset is 80% of the period. At 60 Hz: 16,666,666 * 80 / 100 = 13,333,332.
            offset = releaseHelper.k * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same sentinel, Long.MIN_VALUE + 1.
            offset = -9223372036854775807L;
            releaseHelper.k = -9223372036854775807L;
        }
        releaseHelper.l = offset;
    }

    public TaskDispatcher(CountDownLatch countDownLatch) {
        this.kind = 16;
        this.target = countDownLatch;
    }

    public TaskDispatcher(t3.c_2 eventStore) {
        this.kind = 1;
        this.target = eventStore;
    }

    public TaskDispatcher(NativeAdWrapper nativeAdWrapper) {
        this.kind = 18;
        this.target = nativeAdWrapper;
    }

    public TaskDispatcher(f0_2 format) {
        this.kind = 11;
        this.target = format;
    }

    public TaskDispatcher(i0_2 coordinator) {
        this.kind = 15;
        this.target = coordinator;
    }

    public TaskDispatcher(MediaPickerFragment mediaPickerFragment) {
        this.kind = 19;
        this.target = mediaPickerFragment;
    }

    public TaskDispatcher(PhotoFolderFragment photoFolderFragment) {
        this.kind = 21;
        this.target = photoFolderFragment;
    }

    public TaskDispatcher(ViewablePhotoAlbumFragment viewablePhotoAlbumFragment) {
        this.kind = 22;
        this.target = viewablePhotoAlbumFragment;
    }

    public TaskDispatcher(a5.d_2 source) {
        this.kind = 13;
        this.target = source;
    }

    public TaskDispatcher(SettingsFragment settingsFragment) {
        this.kind = 23;
        this.target = settingsFragment;
    }

    public TaskDispatcher(Map map) {
        this.kind = 5;
        this.target = map;
    }

    public TaskDispatcher(m0_2 metadata) {
        this.kind = 6;
        this.target = metadata;
    }

    public TaskDispatcher(y0_2 player) {
        this.kind = 7;
        this.target = player;
    }

    public TaskDispatcher(m_2 videoSize) {
        this.kind = 8;
        this.target = videoSize;
    }

    public TaskDispatcher(t3.p_2 store) {
        this.kind = 3;
        this.target = store;
    }

    public TaskDispatcher(MembershipFragment membershipFragment) {
        this.kind = 20;
        this.target = membershipFragment;
    }

    public TaskDispatcher(o_2 extractorInput) {
        this.kind = 12;
        this.target = extractorInput;
    }

    public TaskDispatcher(l_2 releaseHelper) {
        this.kind = 14;
        this.target = releaseHelper;
    }

    public TaskDispatcher(s3.j_2 initializer) {
        this.kind = 2;
        this.target = initializer;
    }

    public TaskDispatcher(com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse) {
        this.kind = 17;
        this.target = fetchResponse;
    }

    public TaskDispatcher(CctTransportBackend backend) {
        this.kind = 0;
        this.target = backend;
    }

    public TaskDispatcher(FingerprintAuthHelper fingerprintAuthHelper) {
        this.kind = 24;
        this.target = fingerprintAuthHelper;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
