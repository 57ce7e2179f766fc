// Written by hand in place of the class Glide's annotation processor would generate (none runs in
// this build): Glide finds it by name and applies the app's VaultGlideModule through it, which
// registers the EncryptedFile loader and sets the memory cache.
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import master.app.photo.vault.utils.imageloader.VaultGlideModule;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final VaultGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new VaultGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
