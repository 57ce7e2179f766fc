/*
 * An interceptor that does nothing and returns no response.
 */
package app.http;

public final class NoOpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain, Request request) {
        return null; // no-op
    }
}
