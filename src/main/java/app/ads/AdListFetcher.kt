/*
 * Downloads the house-ad list on a background thread and caches it. run reads the whole HTTP
 * response into memory, decodes it as UTF-8 and parses it with MasterAdParser. Only when at least
 * one ad parses does it store the raw JSON together with the load time. The thread must be started
 * by its caller.
 */
package app.ads

import app.startup.VaultDataStores
import logging.AppLogger
import storage.AdStorage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class AdListFetcher : Thread() {
    override fun run() {
        val context = VaultDataStores.appContext!!
        // The system property "vault.ads.host" points the house-ad list at another server; the
        // host below stays the default.
        val url = System.getProperty("vault.ads.host", "http://content.example:8080") + "/get_ad_list/v2/" + context.packageName
        var content: String? = null
        var bytes: ByteArray? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            val input = connection.inputStream
            try {
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                var count = input.read(buffer)
                // read returns -1 at end of stream; the loop also stops on a zero count.
                while (count > 0) {
                    output.write(buffer, 0, count)
                    count = input.read(buffer)
                }
                output.flush()
                bytes = output.toByteArray()
            } finally {
                input.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            AppLogger.e("ImageDownloader.java", e.toString())
        }
        if (bytes != null) {
            content = String(bytes, Charsets.UTF_8)
        }
        AppLogger.e("ImageDownloader.java", "content-> $content")
        if (content != null) {
            val list = MasterAdParser.instance.parseAdList(content)
            AppLogger.e("ImageDownloader.java", "fancy load + " + list.size)
            // An empty or unparseable list keeps the previously stored one.
            if (list.size > 0) {
                // The unparsed JSON is stored with the current time in epoch milliseconds.
                AdStorage.save(
                    VaultDataStores.appContext!!,
                    Pair("master_ad_json", content),
                    Pair("master_ad_load_time", System.currentTimeMillis())
                )
            }
        }
    }
}
