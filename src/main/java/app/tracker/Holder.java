package app.tracker;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import master.app.photo.vault.widget.RealDisableTouchView;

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
    // Type 14 (the membership subscribe header): the check-out button, i.e. second
    public Object tvApply;
    public Object buyButton;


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
        this.tvApply = img;
        this.buyButton = img;
    }

    public Holder(ConstraintLayout cl, TextView etTagName, RecyclerView rv, Toolbar toolbar) {
        this.type = 10;
        this.first = cl;
        this.second = etTagName;
        this.third = rv;
        this.fourth = toolbar;
    }

    public Holder(ConstraintLayout cl, RealDisableTouchView bar, BottomNavigationView bnv, FragmentContainerView content) {
        this.type = 8;
        this.first = cl;
        this.second = bar;
        this.third = bnv;
        this.fourth = content;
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

    // The root view of every view-binding type (type 14: the subscribe header's FrameLayout)
    public View getRoot() {
        return (View) first;
    }

    public Object getBuyLayout() {
        return first;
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
