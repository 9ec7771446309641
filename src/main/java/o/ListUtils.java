package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    /** A new list of first's elements followed by second's. */
    public static List plus(Collection first, Collection second) {
        List result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    /** A new list of the elements in comparator's order; equal elements keep their order. */
    public static List sortedWith(Collection items, Comparator comparator) {
        List result = new ArrayList(items);
        result.sort(comparator);
        return result;
    }

    public static Object first(List items) {
        if (items.isEmpty()) throw new NoSuchElementException("List is empty.");
        return items.get(0);
    }

    /** A new list without the first count elements. */
    public static List drop(List items, int count) {
        return new ArrayList(items.subList(Math.min(count, items.size()), items.size()));
    }

    /**
     * Appends the items to buffer, separator between them, each through transform when there is
     * one. Bits of defaults mark arguments left at their defaults: 2 the separator (", "), 64 the
     * transform (none).
     */
    public static StringBuilder joinTo(Iterable items, StringBuilder buffer, CharSequence separator,
            Function1 transform, int defaults) {
        CharSequence between = (defaults & 2) != 0 ? ", " : separator;
        Function1 map = (defaults & 64) != 0 ? null : transform;
        boolean firstItem = true;
        for (Object item : items) {
            if (!firstItem) buffer.append(between);
            firstItem = false;
            buffer.append(map != null ? map.invoke(item) : item);
        }
        return buffer;
    }
}
