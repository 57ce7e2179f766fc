package master.app.photo.vault.modules.network

/**
 * The service built in VaultApiKt, under the name the Kotlin callers use. Kotlin sees VaultApi's
 * Java methods (a Continuation last) as suspend functions, which Retrofit serves as suspend calls.
 */
val netApi: VaultApi
    get() = VaultApiKt.getNetApi()
