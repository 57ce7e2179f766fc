/*
 * Gson factory for a base class and all its subtypes. For any requested type that baseType can be
 * assigned from, it returns a wrapper around the shared adapter. Writes pass through unchanged,
 * and reads are checked against the requested class. Types outside the hierarchy get null, so Gson
 * moves on to other factories.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class HierarchyTypeFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
        final Class<? super T2> rawType = type.getRawType();
        // For example, with baseType Number, Integer is accepted and String gets null.
        if (!this.baseType.isAssignableFrom(rawType)) {
            return null;
        }

        // A new wrapper is made for each create call, capturing that request's rawType for the
        // read check.
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public Object read(JsonReader in) throws IOException {
                Object value = HierarchyTypeFactory.this.adapter.read(in);
                // The shared adapter can return a sibling type. A request for Integer that reads
                // back a Long throws JsonSyntaxException, while null passes through.
                if (value == null || rawType.isInstance(value)) {
                    return value;
                }
                throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + value.getClass().getName());
            }

            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                // Values are written without any type check.
                HierarchyTypeFactory.this.adapter.write(out, value);
            }
        };
    }

    public HierarchyTypeFactory(Class base, TypeAdapter adapter2) {
        this.baseType = base;
        this.adapter = adapter2;
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + this.baseType.getName() + ",adapter=" + this.adapter + "]";
    }
}
