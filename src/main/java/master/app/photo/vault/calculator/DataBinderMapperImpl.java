/*
 * Resolves data-binding objects for this module's one bound layout, fragment_calculator. A layout
 * id is first mapped to a local index. The root view's tag is then checked before a
 * CalculatorBindingImpl is built. Tags and BR ids are also converted back the other way, and two
 * further mappers are listed as dependencies.
 */
package master.app.photo.vault.calculator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding2.CalculatorBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an absent key, so only layout ids put here give a positive
     * index; 1 stands for fragment_calculator.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.fragment_calculator, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Lists the two other mappers for the data-binding runtime to consult as well.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new master.app.photo.vault.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag on the root must match exactly; a tagged view with any other value
                    // throws instead of returning null.
                    if ("layout/fragment_calculator_0".equals(tag)) {
                        return new CalculatorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is never out of
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 14 has a name; any other id gives null.
        return localId == 14 ? "viewModel" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Inverse of the tag check in getDataBinder: any other tag, or null, gives 0.
        return "layout/fragment_calculator_0".equals(tag) ? R.layout.fragment_calculator : 0;
    }
}
