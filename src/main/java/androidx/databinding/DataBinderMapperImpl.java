/*
 * Adds the app's own mapper, so the app's layouts resolve to their binding classes.
 */
package androidx.databinding;

/** Generated into every data-binding app: DataBindingUtil looks this class up by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new master.app.photo.vault.calculator.DataBinderMapperImpl());
    }
}
