/*
 * Holds four views of an inflated layout in untyped slots first to fourth, with a type code set by
 * each constructor: 8 for the bottom-navigation screen, 10 for the import list, 11 for the named
 * card, 13 for the checkable image and 14 for the subscribe header. getRoot, getBuyLayout and
 * getLayout all return first, cast as each needs. hasVariable uses the slots differently: third is
 * a name map and first is an enclosing Holder, searched outward.
 */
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

public class Holder {
    public static Holder instance;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * Fixed per constructor; getLayout switches on it, but every branch returns the same value.
     */
    public final int type;
    // Type 14 (the membership subscribe header): the check-out button, i.e. second
    public Object tvApply;
    public Object buyButton;


    public Holder(ConstraintLayout root, ImageView image, View imageBlackCover, AppCompatImageView imageCheck) {
        this.type = 13;
        this.first = root;
        this.second = image;
        this.third = imageBlackCover;
        this.fourth = imageCheck;
    }


    public Holder(MaterialCardView root, TextView textName, AppCompatImageView imageCover, TextView textCount) {
        this.type = 11;
        this.first = root;
        this.second = textName;
        this.third = imageCover;
        this.fourth = textCount;
    }


    public Holder(FrameLayout root, TextView buttonCheckOut, TextView textPrice, TextView textPriceDiscount) {
        this.type = 14;
        this.first = root;
        this.second = buttonCheckOut;
        this.third = textPrice;
        this.fourth = textPriceDiscount;
        // tvApply, buyButton and second all refer to the same check-out TextView, so any of them
        // can be used.
        this.tvApply = buttonCheckOut;
        this.buyButton = buttonCheckOut;
    }

    public Holder(ConstraintLayout root, TextView btnImport, RecyclerView recyclerView, Toolbar toolbar) {
        this.type = 10;
        this.first = root;
        this.second = btnImport;
        this.third = recyclerView;
        this.fourth = toolbar;
    }

    public Holder(ConstraintLayout root, RealDisableTouchView disableTouchView, BottomNavigationView bottomNavigation, FragmentContainerView navHost) {
        this.type = 8;
        this.first = root;
        this.second = disableTouchView;
        this.third = bottomNavigation;
        this.fourth = navHost;
    }

    /**
     * Looks up str in this Holder's map and then in each enclosing Holder through first. It
     * returns false once the chain ends at a null first.
     */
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

    /**
     * Returns the same object as getRoot(), but untyped.
     */
    public Object getBuyLayout() {
        return first;
    }

    /**
     * Every case, including default, casts first to ConstraintLayout, so it works only for types
     * whose root is one (8, 10 and 13 among the shown constructors).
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
