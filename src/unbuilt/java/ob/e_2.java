package ob;

import cb.r_2;

public final class e_2 implements c_2<Object> {
    public final r_2 p;

    public e_2(r_2 holder) {
        p = holder;
    }

    // Keeps the first emitted value and aborts the collection.
    @Override
    public Object b(Object value, ta.e_2<? super qa.m_2> continuation) {
        // Stored before throwing, so the holder has the value once the exception is caught.
        this.p.p = value;
        throw new pb.a_2(this);
    }
}
