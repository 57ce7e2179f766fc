/*
 * Maps Android data binding layout resource ids to the generated binding classes for this app's
 * fourteen layouts, and back again. The static layoutIds table turns each R.layout id into a local
 * id from 1 to 14. getDataBinder uses that local id to pick a switch branch, checks the root
 * view's tag and builds the matching binding. getLayoutId goes the other way, from a tag string to
 * a resource id, through LAYOUT_NAMES. convertBrIdToString names property ids through BR_NAMES,
 * and collectDependencies adds the library's base adapter mapper so its bindings are found too.
 */
package master.app.photo.vault;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AddMediaMenuBinding;
import app.binding.CaptureMenuBinding;
import app.binding.ClickableImageBindingImpl;
import app.binding.CloudSettingsBinding;
import app.binding.DetailTextsBindingImpl;
import app.binding.FolderListBinding;
import app.binding.ImageFolderScreenBinding;
import app.binding.ImageTextsBindingImpl;
import app.binding.ImageWithLabelBindingImpl;
import app.binding.MembershipBinding;
import app.binding.RecycleBinBinding;
import app.binding.SettingsBinding;
import app.binding.StatusTextsBindingImpl;
import app.binding.SyncItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

import master.app.photo.vault.calculator.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
     * relies on that, treating 0 as "not one of ours". The same numbers index LAYOUT_NAMES, so
     * both tables must be changed together.
     */
    private static final int LAYOUT_FRAGMENTCLOUD = 1;

    private static final int LAYOUT_FRAGMENTMEDIAFOLDER = 2;

    private static final int LAYOUT_FRAGMENTMEMBERSHIP = 3;

    private static final int LAYOUT_FRAGMENTPHOTOFOLDER = 4;

    private static final int LAYOUT_FRAGMENTSETTINGS = 5;

    private static final int LAYOUT_FRAGMENTTRASH = 6;

    private static final int LAYOUT_ITEMCLOUDSYNC = 7;

    private static final int LAYOUT_ITEMMEDIAFOLDER = 8;

    private static final int LAYOUT_ITEMMEMBERSHIPDESCRIPTION = 9;

    private static final int LAYOUT_ITEMPOPMENU = 10;

    private static final int LAYOUT_ITEMSETTINGS = 11;

    private static final int LAYOUT_ITEMSKU = 12;

    private static final int LAYOUT_LAYOUTMENUIMAGEFOLDER = 13;

    private static final int LAYOUT_LAYOUTMENUIMAGELIST = 14;

    /**
     * The capacity of 14 matches the number of put calls below. Adding a layout only grows the
     * array, but the constant list and LAYOUT_NAMES must grow with it.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(14);

    static {
        // Keys are the R.layout resource ids and values are the local constants above.
        // getDataBinder and getLayoutId both read only this table.
        layoutIds.put(R.layout.fragment_cloud, LAYOUT_FRAGMENTCLOUD);
        layoutIds.put(R.layout.fragment_media_folder, LAYOUT_FRAGMENTMEDIAFOLDER);
        layoutIds.put(R.layout.fragment_membership, LAYOUT_FRAGMENTMEMBERSHIP);
        layoutIds.put(R.layout.fragment_photo_folder, LAYOUT_FRAGMENTPHOTOFOLDER);
        layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        layoutIds.put(R.layout.fragment_trash, LAYOUT_FRAGMENTTRASH);
        layoutIds.put(R.layout.item_cloud_sync, LAYOUT_ITEMCLOUDSYNC);
        layoutIds.put(R.layout.item_media_folder, LAYOUT_ITEMMEDIAFOLDER);
        layoutIds.put(R.layout.item_membership_description, LAYOUT_ITEMMEMBERSHIPDESCRIPTION);
        layoutIds.put(R.layout.item_pop_menu, LAYOUT_ITEMPOPMENU);
        layoutIds.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        layoutIds.put(R.layout.item_sku, LAYOUT_ITEMSKU);
        layoutIds.put(R.layout.layout_menu_image_folder, LAYOUT_LAYOUTMENUIMAGEFOLDER);
        layoutIds.put(R.layout.layout_menu_image_list, LAYOUT_LAYOUTMENUIMAGELIST);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a one-element list with the base adapters mapper, so the merged mapper can also
        // resolve bindings that belong to the data binding library itself.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an unknown layout id this is 0, so the whole block is skipped and the method returns
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Every handled layout needs a tag on its root view. A null tag fails at once with a
            // RuntimeException, before any case runs.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag "layout/<name>_0". For example, a view from
            // fragment_settings tagged "layout/fragment_settings_0" yields a SettingsBinding,
            // while any other tag throws an IllegalArgumentException that includes the received
            // tag.
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTCLOUD: {
                    if ("layout/fragment_cloud_0".equals(tag)) {
                        return new CloudSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cloud is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEDIAFOLDER: {
                    if ("layout/fragment_media_folder_0".equals(tag)) {
                        return new ImageFolderScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_folder is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEMBERSHIP: {
                    if ("layout/fragment_membership_0".equals(tag)) {
                        return new MembershipBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPHOTOFOLDER: {
                    if ("layout/fragment_photo_folder_0".equals(tag)) {
                        return new FolderListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_photo_folder is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRASH: {
                    if ("layout/fragment_trash_0".equals(tag)) {
                        return new RecycleBinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trash is invalid. Received: " + tag);
                }
                // Binding class names do not follow layout names here. For example,
                // item_cloud_sync maps to ImageTextsBindingImpl, so this switch, not the naming,
                // decides which class is used.
                case  LAYOUT_ITEMCLOUDSYNC: {
                    if ("layout/item_cloud_sync_0".equals(tag)) {
                        return new ImageTextsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cloud_sync is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEDIAFOLDER: {
                    if ("layout/item_media_folder_0".equals(tag)) {
                        return new SyncItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_media_folder is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEMBERSHIPDESCRIPTION: {
                    if ("layout/item_membership_description_0".equals(tag)) {
                        return new StatusTextsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_membership_description is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPOPMENU: {
                    if ("layout/item_pop_menu_0".equals(tag)) {
                        return new ImageWithLabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pop_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGS: {
                    if ("layout/item_settings_0".equals(tag)) {
                        return new ClickableImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSKU: {
                    if ("layout/item_sku_0".equals(tag)) {
                        return new DetailTextsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sku is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMENUIMAGEFOLDER: {
                    if ("layout/layout_menu_image_folder_0".equals(tag)) {
                        return new AddMediaMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_menu_image_folder is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMENUIMAGELIST: {
                    if ("layout/layout_menu_image_list_0".equals(tag)) {
                        return new CaptureMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_menu_image_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Layout names by internal id (index 0 unused); a root tag reads "layout/<name>_0".
     */
    private static final String[] LAYOUT_NAMES = {null, "fragment_cloud", "fragment_media_folder",
            "fragment_membership", "fragment_photo_folder", "fragment_settings", "fragment_trash",
            "item_cloud_sync", "item_media_folder", "item_membership_description", "item_pop_menu",
            "item_settings", "item_sku", "layout_menu_image_folder", "layout_menu_image_list"};

    @Override
    public int getLayoutId(String tag) {
        // Scans every entry and rebuilds "layout/<name>_0" from the local id. For example,
        // "layout/item_sku_0" matches local id 12, whose name at LAYOUT_NAMES[12] is "item_sku",
        // and the method returns the R.layout key stored for that entry.
        for (int i = 0; i < layoutIds.size(); i++) {
            if (("layout/" + LAYOUT_NAMES[layoutIds.valueAt(i)] + "_0").equals(tag)) {
                return layoutIds.keyAt(i);
            }
        }
        // Returned for unmatched tags, including a null tag, since equals(null) is false.
        return 0;
    }

    /**
     * Property names by the ids the bindings pass to notifyPropertyChanged (18 is also text and
     * footer in other bindings).
     */
    private static final String[] BR_NAMES = {"_all", "joinDescription", null, "selected",
            "clickListener", "primaryText", "primaryText", "buttonLabel", "image", "image", "image",
            "premium", "videoMode", "label", "viewModel", "title", null, "subtitle", "secondaryText",
            null, "presenter"};

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside 0 to 20 gives null, and so do the null slots at 2, 16 and 19. Some names
        // repeat: 5 and 6 both give "primaryText", and 8 to 10 all give "image".
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
