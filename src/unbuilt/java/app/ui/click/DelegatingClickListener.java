/*
 * Passes every click, whatever the type code, to the static n_2.a along with the owner and the
 * clicked view.
 */
package app.ui.click;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {

    public final n_2 owner;
    public final int type;

    public DelegatingClickListener(n_2 helper, int type) {
        this.owner = helper;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                n_2.a(this.owner, view);
                return;
        }
    }
}
