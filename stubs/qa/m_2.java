// Stand-in under the name the decompiled Java lambdas return: kotlin.Unit.INSTANCE.
package qa;

import kotlin.Unit;

public final class m_2 {
    public static final Unit a = Unit.INSTANCE;

    private m_2() {
    }
}
