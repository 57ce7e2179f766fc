/*
 * Implements ConfigSource and exposes ConfigFactory.DEFAULT as its default level.
 */
package app.config;

import source.ConfigSource;

import app.livedata.ConfigFactory;

public final class ConfigDefaults implements ConfigSource {
    public static final ConfigFactory defaultLevel = ConfigFactory.DEFAULT;
}
