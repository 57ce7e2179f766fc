// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package u5;

public interface c_2 {
    void a(b_2 status);
}
