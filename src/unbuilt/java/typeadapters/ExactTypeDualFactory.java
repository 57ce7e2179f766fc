/*
 * Gson TypeAdapterFactory that returns one shared adapter for exactly two raw classes. It returns
 * null for every other type, which lets Gson try its next factory.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ExactTypeDualFactory implements TypeAdapterFactory {
    public final Class typeOne;
    public final Class typeTwo;
    public final TypeAdapter adapter;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Classes are compared by identity, so subclasses do not match. For example, with typeOne
        // Number, a request for Integer gets null.
        return rawType == this.typeOne || rawType == this.typeTwo ? this.adapter : null;
    }

    public ExactTypeDualFactory(Class one, Class two, TypeAdapter adapter2) {
        this.typeOne = one;
        this.typeTwo = two;
        this.adapter = adapter2;
    }

    @Override
    public String toString() {
        return "Factory[type=" + this.typeOne.getName() + "+" + this.typeTwo.getName() + ",adapter=" + this.adapter + "]";
    }
}
