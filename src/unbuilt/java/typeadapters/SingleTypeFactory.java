/*
 * Gson factory that returns its adapter only for one exact raw class; every other type, subclasses
 * included, gets null.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class SingleTypeFactory implements TypeAdapterFactory {
    public final Class rawType;
    public final TypeAdapter adapter;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Identity comparison, so a subclass of rawType is not served by this adapter.
        return type.getRawType() == rawType ? adapter : null;
    }

    public SingleTypeFactory(Class type, TypeAdapter adapter2) {
        rawType = type;
        adapter = adapter2;
    }

    @Override
    public String toString() {
        return "Factory[type=" + rawType.getName() + ",adapter=" + adapter + "]";
    }
}
