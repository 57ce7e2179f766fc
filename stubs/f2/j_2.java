// Stand-in for Play Billing's BillingResult under the obfuscated name the decompiled listeners use:
// a = response code, b = debug message. The real-named BillingResult extends it.
package f2;

public class j_2 {
    public final int a;
    public final String b;

    public j_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
