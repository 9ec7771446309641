package o;

import java.util.Comparator;

/** Kind 0 reverses the wrapped comparator's order. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComparatorWrapper implements Comparator {
    public final int kind;
    public final Comparator comparator;

    public ComparatorWrapper(int kind, Comparator comparator) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return comparator.compare(b, a);
            default:
                return comparator.compare(a, b);
        }
    }
}
