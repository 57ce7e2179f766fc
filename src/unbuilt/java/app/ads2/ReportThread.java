/*
 * When started, this thread sends its stored payload through a new ReportClient built with null
 * and 2.
 */
package app.ads2;

import reporting.ReportClient;

public final class ReportThread extends Thread {
    public final String payload;

    public ReportThread(String str) {
        this.payload = str;
    }

    @Override 
    public final void run() {
        new ReportClient(null, 2).send(this.payload);
    }
}
