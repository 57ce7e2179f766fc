/*
 * Runs one of several layout or animation steps on an owner of class n_2, chosen by the type code,
 * as a Runnable that can be posted to run later. Type 5 applies the owner's flag A to the
 * visibility of e, the margin and state of time bar j, and the views in y. Types 1 to 3 call start
 * on owner fields, and types 0 and 4 call owner methods. Any other code refits the buttons of f
 * and g into the width of a.
 */
package app.ui.click;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import master.app.photo.vault.calculator.R;

public final class LayoutRunnable implements Runnable {

    public final n_2 owner;
    public final int type;

    public LayoutRunnable(n_2 helper, int type) {
        this.owner = helper;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 5:
                n_2 layoutManager = this.owner;
                ViewGroup viewGroup = layoutManager.e;
                if (viewGroup != null) {
                    // 0 is VISIBLE and 4 is INVISIBLE, so e keeps its layout space while hidden.
                    viewGroup.setVisibility(layoutManager.A ? 0 : 4);
                }
                View timeBarView = layoutManager.j;
                if (timeBarView != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    int dimensionPixelSize = layoutManager.a.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    // When A is true the bottom margin is 0; otherwise it is the pixel size of
                    // exo_styled_progress_margin_bottom.
                    marginLayoutParams.bottomMargin = layoutManager.A ? 0 : dimensionPixelSize;
                    layoutManager.j.setLayoutParams(marginLayoutParams);
                    View currentTimeBarView = layoutManager.j;
                    if (currentTimeBarView instanceof com.google.android.exoplayer2.ui.b_2) {
                        com.google.android.exoplayer2.ui.b_2 timeBar = (com.google.android.exoplayer2.ui.b_2) currentTimeBarView;
                        if (layoutManager.A) {
                            timeBar.d(true);
                        } else {
                            // With A false, state 1 calls d(false), state 3 leaves the bar as it
                            // is, and any other state cancels T if started, clears V, sets U to
                            // 1.0f and invalidates p.
                            int state = layoutManager.z;
                            if (state == 1) {
                                timeBar.d(false);
                            } else if (state != 3) {
                                if (timeBar.T.isStarted()) {
                                    timeBar.T.cancel();
                                }
                                timeBar.V = false;
                                timeBar.U = 1.0f;
                                timeBar.invalidate(timeBar.p);
                            }
                        }
                    }
                }
                for (View hidingView : layoutManager.y) {
                    // A view in y becomes INVISIBLE only when A is true and l returns true for it;
                    // in every other case it is made VISIBLE.
                    hidingView.setVisibility(layoutManager.A && layoutManager.l(hidingView) ? 4 : 0);
                }
                return;
            case 4:
                this.owner.k(2);
                return;
            case 3:
                n_2 sequenceManager = this.owner;
                sequenceManager.l.start();
                // After l starts, g is called with u and a delay of 2000 ms.
                sequenceManager.g(sequenceManager.u, 2000L);
                return;
            case 2:
                this.owner.m.start();
                return;
            case 1:
                this.owner.n.start();
                return;
            case 0:
                this.owner.m();
                return;
            default:
                n_2 overflowManager = this.owner;
                if (overflowManager.f != null && overflowManager.g != null) {
                    // Width inside a's padding, e.g. width 1080 with padding 24 on each side gives
                    // 1032.
                    int availableWidth = overflowManager.a.getWidth() - overflowManager.a.getPaddingLeft() - overflowManager.a.getPaddingRight();
                    // 先把溢出区的按钮全部移回底部栏
                    while (overflowManager.g.getChildCount() > 1) {
                        // g's last child stays put; the child before it is moved each time to the
                        // front of f, so the views return to f in their earlier order.
                        int childIndex = overflowManager.g.getChildCount() - 2;
                        View childAt = overflowManager.g.getChildAt(childIndex);
                        overflowManager.g.removeViewAt(childIndex);
                        overflowManager.f.addView(childAt, 0);
                    }
                    View moreButton = overflowManager.k;
                    if (moreButton != null) {
                        moreButton.setVisibility(8);
                    }
                    int requiredWidth = n_2.e(overflowManager.i);
                    // The last child of f is never counted or moved, while i's width is counted up
                    // front.
                    int buttonCount = overflowManager.f.getChildCount() - 1;
                    for (int index = 0; index < buttonCount; index++) {
                        requiredWidth += n_2.e(overflowManager.f.getChildAt(index));
                    }
                    // If the total is too wide, the more button is shown and its width added, then
                    // views are taken from the front of f until the total fits or all are taken.
                    // Example: available 1000, total 1200 plus a 100 wide button gives 1300;
                    // taking widths 200 and 150 leaves 950, so two views move.
                    if (requiredWidth > availableWidth) {
                        View shownMoreButton = overflowManager.k;
                        if (shownMoreButton != null) {
                            shownMoreButton.setVisibility(0);
                            requiredWidth += n_2.e(overflowManager.k);
                        }
                        ArrayList arrayList = new ArrayList();
                        int moveIndex = 0;
                        while (moveIndex < buttonCount) {
                            View childAt2 = overflowManager.f.getChildAt(moveIndex);
                            requiredWidth -= n_2.e(childAt2);
                            arrayList.add(childAt2);
                            if (requiredWidth <= availableWidth) {
                                break;
                            }
                            moveIndex = moveIndex + 1;
                        }
                        if (!arrayList.isEmpty()) {
                            // Views leave f before being added to g, since a view that still has a
                            // parent cannot be added elsewhere; each goes before g's last child,
                            // keeping their order.
                            overflowManager.f.removeViews(0, arrayList.size());
                            int addIndex = 0;
                            while (addIndex < arrayList.size()) {
                                int insertPosition = overflowManager.g.getChildCount() - 1;
                                overflowManager.g.addView((View) arrayList.get(addIndex), insertPosition);
                                addIndex = addIndex + 1;
                            }
                            return;
                        }
                        return;
                    }
                    ViewGroup overflowGroup = overflowManager.h;
                    // When everything fits and h is visible, q is cancelled and r started, unless
                    // r is already running.
                    if (overflowGroup != null && overflowGroup.getVisibility() == 0 && !overflowManager.r.isStarted()) {
                        overflowManager.q.cancel();
                        overflowManager.r.start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
