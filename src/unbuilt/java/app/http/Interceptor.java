/*
 * Hooks that handle a request within a chain and return a response.
 */
package app.http;

public interface Interceptor {

    Interceptor NONE = new NoOpInterceptor();

    Response intercept(Chain chain, Request request);
}
