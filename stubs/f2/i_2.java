// Stand-in for Play Billing's BillingFlowParams fields, as the app's inlined
// BillingFlowParams.Builder.build() fills them: f = the SKU details to buy.
package f2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public List<SkuDetails> f = new ArrayList<>();
    public boolean g;
}
