/*
 * Gson factory that gives the same adapter to either of two exact raw classes and returns null for
 * everything else, so other factories can handle those.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ExactTypePairFactory implements TypeAdapterFactory {
    public final Class typeOne;
    public final Class typeTwo;
    public final TypeAdapter adapter;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // For example, with int.class and Integer.class, a field of either type gets the adapter,
        // while a Number field does not.
        return (rawType == this.typeOne || rawType == this.typeTwo) ? this.adapter : null;
    }

    public ExactTypePairFactory(Class one, Class two, TypeAdapter adapter2) {
        this.typeOne = one;
        this.typeTwo = two;
        this.adapter = adapter2;
    }

    @Override
    public String toString() {
        // The description lists typeTwo before typeOne.
        return "Factory[type=" + this.typeTwo.getName() + "+" + this.typeOne.getName() + ",adapter=" + this.adapter + "]";
    }
}
