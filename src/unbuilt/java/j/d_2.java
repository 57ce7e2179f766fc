/*
 * Binds a title, subtitle, custom view and menu to an ActionBarContextView and relays menu events
 * to the callback t. The constructor builds the menu and installs itself as its e field, so item
 * selections reach a(), which asks t, and menu changes reach b(), which reruns i() and then
 * refreshes the view's presenter. c() notifies t.c only once, guarded by v.
 */
package j;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class d_2 extends a_2 implements androidx.appcompat.view.menu.e_2.a_2 {
    public a_2.a_3 t;
    public Context r;
    public ActionBarContextView s;
    public boolean v;
    public WeakReference<View> u;
    public androidx.appcompat.view.menu.e_2 w;

    public d_2(Context context, ActionBarContextView contextView,
               a_2.a_3 callback, boolean z) {
        this.r = context;
        this.s = contextView;
        this.t = callback;
        androidx.appcompat.view.menu.e_2 menu = new androidx.appcompat.view.menu.e_2(contextView.getContext());
        menu.l = 1;
        this.w = menu;
        menu.e = this;
    }

    @Override
    public Menu e() {
        return this.w;
    }

    @Override
    public MenuInflater f() {
        // A new inflater per call, built on the view's context rather than r.
        return new f_2(this.s.getContext());
    }

    @Override
    public CharSequence g() {
        return this.s.getSubtitle();
    }

    @Override
    public CharSequence h() {
        return this.s.getTitle();
    }

    @Override
    public void i() {
        this.t.d(this, this.w);
    }

    @Override
    public boolean j() {
        return this.s.G;
    }

    @Override
    public void k(View view) {
        this.s.setCustomView(view);
        // Weak reference, so d() yields null after k(null) or once the view is collected.
        this.u = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void l(int i) {
        String string = this.r.getString(i);
        this.s.setSubtitle(string);
    }

    @Override
    public void m(CharSequence charSequence) {
        this.s.setSubtitle(charSequence);
    }

    @Override
    public void n(int i) {
        String string = this.r.getString(i);
        this.s.setTitle(string);
    }

    @Override
    public void o(CharSequence charSequence) {
        this.s.setTitle(charSequence);
    }

    @Override
    public void p(boolean z) {
        // Keeps q in the base class as well as forwarding it to the view.
        this.q = z;
        this.s.setTitleOptional(z);
    }

    @Override
    public View d() {
        WeakReference<View> weakReference = this.u;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public void c() {
        // Repeated calls return here, so the accessibility event and t.c fire at most once.
        if (this.v) {
            return;
        }
        this.v = true;
        this.s.sendAccessibilityEvent(32);
        this.t.c(this);
    }

    @Override
    public void b(androidx.appcompat.view.menu.e_2 menu) {
        i();
        // The view's presenter field may be null, in which case only i() runs.
        androidx.appcompat.widget.c_2 presenter = this.s.s;
        if (presenter != null) {
            presenter.g();
        }
    }

    @Override
    public boolean a(androidx.appcompat.view.menu.e_2 menu, MenuItem menuItem) {
        return this.t.a(this, menuItem);
    }
}
