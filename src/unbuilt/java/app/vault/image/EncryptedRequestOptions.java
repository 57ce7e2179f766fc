package app.vault.image;

import com.bumptech.glide.Priority;

import l2.k_2;

public final class EncryptedRequestOptions extends b3.h_2 {

    @Override
    public b3.a_2 a(b3.a_2<?> other) {
        return (EncryptedRequestOptions) super.a(other);
    }

    public EncryptedRequestOptions applyOptions(b3.a_2<?> other) {
        // Same as a but with a typed return, so callers need no cast.
        return (EncryptedRequestOptions) super.a(other);
    }


    public EncryptedRequestOptions() {
        super();
    }

    @Override
    public b3.a_2 C(boolean warnIfImmutable) {
        return (EncryptedRequestOptions) super.C(warnIfImmutable);
    }

    @Override
    public b3.a_2 c() {
        return (EncryptedRequestOptions) super.c();
    }

    @Override
    public b3.a_2 d() {
        return (EncryptedRequestOptions) super.d();
    }


    @Override
    public b3.a_2 f_5() {
        return (EncryptedRequestOptions) super.f_5();
    }


    @Override
    public Object clone() {
        // clone goes through f_5, so both return the same kind of copy, and the cast needs f_5 to
        // produce this class.
        return (EncryptedRequestOptions) super.f_5();
    }

    @Override
    public b3.a_2 g(Class decodeClass) {
        return (EncryptedRequestOptions) super.g(decodeClass);
    }

    @Override
    public  b3.a_2 h(k_2 strategy) {
        return (EncryptedRequestOptions) super.h(strategy);
    }


    @Override
    public b3.a_2 i(s2.k_2 transformation) {
        return ( (EncryptedRequestOptions) super.i(transformation));
    }

    @Override
    public b3.a_2 n() {
        return ( (EncryptedRequestOptions) super.n());
    }

    @Override
    public b3.a_2 o() {
        return ( (EncryptedRequestOptions) super.o());
    }

    @Override
    public b3.a_2 p() {
        return ( (EncryptedRequestOptions) super.p());
    }


    @Override
    public b3.a_2 r(int overrideWidth, int overrideHeight) {
        return ( (EncryptedRequestOptions) super.r(overrideWidth, overrideHeight));
    }


    @Override
    public  b3.a_2 s(Priority priority) {
        return (EncryptedRequestOptions) super.s(priority);
    }


    @Override
    public b3.a_2 v(j2.d_2 option, Object value) {
        return (EncryptedRequestOptions) super.v(option, value);
    }


    @Override
    public b3.a_2 w(j2.c_2 downsampleStrategy) {
        return (EncryptedRequestOptions) super.w(downsampleStrategy);
    }


    @Override
    public b3.a_2 x(boolean useAnimationPool) {
        return (EncryptedRequestOptions) super.x(useAnimationPool);
    }

    @Override
    public  b3.a_2 y(j2.h_2 signature) {
        return (EncryptedRequestOptions) super.z(signature,true);
    }


    @Override
    public b3.a_2 m()  {
        I = true;
        return this;
    }


}
