package app.tracker;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import d.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import master.app.photo.vault.widget.RealDisableTouchView;

import r.h_2;

import x6.bd_2;
import x6.m_2;
import x6.n_2;
import x6.u3_2;
import x6.yc_2;

/**
 * One class for several variants. type records which constructor ran, and the meaning of first to
 * fourth depends on it.
 */
public class Holder {
    public static Holder instance;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public final int type;


    public Holder(Context context, d2.a_2 taskExecutor) {
        this.type = 0;
        Context applicationContext = context.getApplicationContext();
        this.first = new y1.a_2(applicationContext, taskExecutor);
        this.second = new y1.b_2(applicationContext, taskExecutor);
        this.third = new y1.e_2(applicationContext, taskExecutor);
        this.fourth = new y1.f_2(applicationContext, taskExecutor);
    }

    public Holder(ConstraintLayout cl, ImageView ib, View v, AppCompatImageView gif) {
        this.type = 13;
        this.first = cl;
        this.second = ib;
        this.third = v;
        this.fourth = gif;
    }


    public Holder(MaterialCardView mcv, TextView txt, AppCompatImageView img, TextView txt2) {
        this.type = 11;
        this.first = mcv;
        this.second = txt;
        this.third = img;
        this.fourth = txt2;
    }


    public Holder(FrameLayout fl, TextView img, TextView txt, TextView txt2) {
        this.type = 14;
        this.first = fl;
        this.second = img;
        this.third = txt;
        this.fourth = txt2;
    }

    public Holder(ConstraintLayout cl, TextView etTagName, RecyclerView rv, Toolbar toolbar) {
        this.type = 10;
        this.first = cl;
        this.second = etTagName;
        this.third = rv;
        this.fourth = toolbar;
    }

    /**
     * Mirrors the Throwable's cause chain recursively. fourth is null at the deepest cause.
     */
    public Holder(Throwable th, q9.a_2 converter) {
        this.type = 7;
        this.first = th.getLocalizedMessage();
        this.second = th.getClass().getName();
        this.third = converter.a(th.getStackTrace());
        Throwable cause = th.getCause();
        this.fourth = cause != null ? new Holder(cause, converter) : null;
    }

    /**
     * Scope variant. first is the parent scope, or null at the root. third maps names to values.
     * Names present as keys in fourth are never written by setVariable or defineVariable.
     */
    public Holder(Holder holder, v_2 evaluator) {
        this.type = 6;
        this.third = new HashMap();
        this.fourth = new HashMap();
        this.first = holder;
        this.second = evaluator;
    }


    public Holder(ConstraintLayout cl, RealDisableTouchView bar, BottomNavigationView bnv, FragmentContainerView content) {
        this.type = 8;
        this.first = cl;
        this.second = bar;
        this.third = bnv;
        this.fourth = content;
    }

    // The variant number decides which backing objects are created
    public Holder(int i) {
        this.type = i;
        if (i == 2) {
            this.first = new r.d_2(10, 1);
            this.second = new q.h_2();
            this.third = new ArrayList();
            this.fourth = new HashSet();
        } else if (i == 3) {
            this.first = new q.a_2();
            this.second = new SparseArray();
            this.third = new q.e_2();
            this.fourth = new q.a_2();
        } else if (i == 5) {
            v_2 evaluator = new v_2(19);
            this.first = evaluator;
            // Root scope with no parent. second is its child, so the names set below live in the
            // root and are visible from the child.
            Holder holder = new Holder(null, evaluator);
            this.third = holder;
            this.second = holder.createChild();
            u_2 modules = new u_2(2);
            this.fourth = modules;
            ((Holder) this.third).setVariable("require", new yc_2(modules));
            u_2 registry = (u_2) this.fourth;
            // Stored as a factory, so each call builds a new instance.
            Callable callable = bd_2::new;
            ((Map) registry.p).put("internal.platform", callable);
            ((Holder) this.third).setVariable("runtime.counter", new x6.g_2(Double.valueOf(0.0d)));
        } else {
            this.first = new r.d_2(256, 0);
            this.second = new r.d_2(256, 0);
            this.third = new r.d_2(256, 0);
            this.fourth = new h_2[32];
        }
    }

    /**
     * Only the first caller's arguments are used. Later calls get the same instance and their
     * arguments are ignored.
     */
    public static synchronized Holder getInstance(Context context, d2.a_2 taskExecutor) {
        Holder result;
        synchronized (Holder.class) {
            if (instance == null) {
                instance = new Holder(context, taskExecutor);
            }
            result = instance;
        }
        return result;
    }

    public ArrayList getList() {
        k0.c_2 pool = (k0.c_2) this.first;
        ArrayList list = (ArrayList) pool.b();
        // An empty pool gives a new list.
        return list == null ? new ArrayList() : list;
    }

    public void fillList(ArrayList arrayList) {
        // Cleared before it goes back to the pool, so a reused list starts empty.
        arrayList.clear();
        ((k0.c_2) this.first).a(arrayList);
    }

    public void addNode(Object obj) {
        // Only absent nodes are added, so an existing node keeps its edges.
        if (((q.h_2) this.second).e(obj) >= 0) {
            return;
        }
        ((q.h_2) this.second).put(obj, null);
    }

    /**
     * Depth-first topological sort. arrayList gets each node after all of its edge targets.
     * hashSet holds the current path, so reaching a node already on it means a cycle. Example:
     * with A to B and B to C, visiting A gives [C, B, A].
     */
    public void visit(Object obj, ArrayList<Object> arrayList, HashSet<Object> hashSet) {
        if (!arrayList.contains(obj)) {
            if (hashSet.contains(obj)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            hashSet.add(obj);
            ArrayList edges = (ArrayList) ((q.h_2) this.second).getOrDefault(obj, null);
            if (edges != null) {
                int size = edges.size();
                for (int i = 0; i < size; i++) {
                    visit(edges.get(i), arrayList, hashSet);
                }
            }
            // The node leaves the path before it is recorded. A node reached again by another
            // branch is then skipped, not reported as a cycle.
            hashSet.remove(obj);
            arrayList.add(obj);
        }
    }

    public n_2 evaluateNode(n_2 node) {
        return ((v_2) this.second).r(this, node);
    }


    /**
     * Returns the last statement's result. Results of type x6.o_2 or m_2 are evaluated again
     * against the given holder.
     */
    public n_2 evaluateAll(Holder holder, u3_2... statements) {
        n_2 result = n_2.h;
        for (u3_2 statement : statements) {
            result = d.b_2.i(statement);
            o_2.C((Holder) this.third);
            if (result instanceof x6.o_2 || (result instanceof m_2)) {
                result = ((v_2) this.first).r(holder, result);
            }
        }
        return result;
    }

    /**
     * Stops at the first x6.f_2 result and returns it, skipping the rest. An empty block returns
     * n_2.h.
     */
    public n_2 evaluateBlock(x6.d_2 block) {
        n_2 result = n_2.h;
        Iterator<Integer> indices = block.t();
        while (indices.hasNext()) {
            result = ((v_2) this.second).r(this, block.y(indices.next().intValue()));
            if (result instanceof x6.f_2) {
                return result;
            }
        }
        return result;
    }

    public Holder createChild() {
        return new Holder(this, (v_2) this.second);
    }

    public boolean hasVariable(String str) {
        if (((Map) this.third).containsKey(str)) {
            return true;
        }
        Object obj = this.first;
        if (((Holder) obj) != null) {
            return ((Holder) obj).hasVariable(str);
        }
        return false;
    }

    public void setVariable(String str, n_2 value) {
        // A name that is not local but exists in an ancestor is assigned in that ancestor.
        // Otherwise it is written locally unless it is a key in fourth. A null value removes the
        // name.
        if (!((Map) this.third).containsKey(str) && this.first != null && ((Holder) this.first).hasVariable(str)) {
            ((Holder) this.first).setVariable(str, value);
        } else if (!((Map) this.fourth).containsKey(str)) {
            if (value == null) {
                ((Map) this.third).remove(str);
            } else {
                ((Map) this.third).put(str, value);
            }
        }
    }

    /**
     * Always writes locally and shadows any parent binding. Keys in fourth are left unchanged. A
     * null value removes the name.
     */
    public void defineVariable(String str, n_2 value) {
        if (!((Map) this.fourth).containsKey(str)) {
            if (value == null) {
                ((Map) this.third).remove(str);
            } else {
                ((Map) this.third).put(str, value);
            }
        }
    }

    /**
     * The nearest scope that holds the name wins. If no scope in the chain has it,
     * IllegalArgumentException is thrown.
     */
    public n_2 getVariable(String str) {
        if (((Map) this.third).containsKey(str)) {
            return (n_2) ((Map) this.third).get(str);
        }
        Object obj = this.first;
        if (((Holder) obj) != null) {
            return ((Holder) obj).getVariable(str);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", new Object[]{str}));
    }

    /**
     * Every type returns first cast to ConstraintLayout. A variant whose first is something else
     * throws ClassCastException.
     */
    public ConstraintLayout getLayout() {
        switch (type) {
            case 12:
                return ((ConstraintLayout) first);
            case 10:
                return ((ConstraintLayout) first);


            case 8:
                return ((ConstraintLayout) first);
            case 9:
                return ((ConstraintLayout) first);
            default:
                return ((ConstraintLayout) first);
        }
    }
}
