/*
 * Implements SessionService by handing every call to a SessionHost. Getters, queries and play run
 * synchronously on the caller's thread. cancel, insert, updateSettings and remove instead submit
 * task objects to the host's executor and return at once, without a result.
 */
package app.session;

import android.os.Bundle;

import service.SessionService;

import java.util.List;
import java.util.Map;

import host.BundleTask;
import host.InsertTask;
import host.SessionHost;
import host.StringTask;

public final class SessionBridge implements SessionService {

    // delegate bridge to controller

    public final SessionHost controller;

    public SessionBridge(SessionHost controller) {
        this.controller = controller;
    }

    @Override
    public String getTitle() {
        return controller.getTitle();
    }

    @Override
    public String getAuthority() {
        return controller.getAuthority();
    }

    @Override
    public String getOwner() {
        return controller.getOwner();
    }

    @Override
    public String getLabel() {
        return controller.getLabel();
    }

    @Override
    public long getTimestamp() {
        return controller.getTimestamp();
    }

    @Override
    public List<Bundle> queryItems(final String scheme, final String params) {
        return controller.queryItems(scheme, params);
    }

    @Override
    public int countItems(final String user) {
        return controller.countItems(user);
    }

    @Override
    public Map<String, Object> fetchMetadata(final String query,
                                             final String authority, final boolean incognito) {
        return controller.fetchMetadata(query, authority, incognito);
    }

    @Override
    public void play(final String uri, final String query, final Bundle args) {
        // Extra play arguments are fixed here as true, true and null, so service callers cannot
        // change them.
        controller.play(uri, query, args, true, true, null);
    }

    @Override
    public void cancel(final String owner) {
        // cancel and remove share StringTask, told apart only by the integer code 0 or 1.
        controller.executor.execute(new StringTask(controller, owner, 0));
    }

    @Override
    public void insert(final String uri, final String meta, final Bundle bundle) {
        controller.executor.execute(new InsertTask(controller, uri, meta, bundle));
    }

    @Override
    public void updateSettings(final Bundle bundle) {
        // Passes code 0 to BundleTask; these calls return before the task runs, so failures do not
        // reach the caller.
        controller.executor.execute(new BundleTask(controller, bundle, 0));
    }

    @Override
    public void remove(final String uri) {
        controller.executor.execute(new StringTask(controller, uri, 1));
    }
}
