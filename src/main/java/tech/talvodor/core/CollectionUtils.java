/*
 * Static list helpers that mirror Kotlin's collection functions: membership, conversion, copying,
 * reversing, sorting and joining to text. toArrayList is the shared copying step, and it copies
 * through addAllTo. reversed and sortedWith work on that copy, so they leave their input unchanged
 * and return a new ArrayList. The lists and iterables are raw types, so element types are not
 * checked at compile time.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** List helpers in the manner of Kotlin's collection functions. */
public final class CollectionUtils {
    /**
     * Only static members, so no instance is ever made.
     */
    private CollectionUtils() {
    }

    public static boolean contains(Iterable items, Object element) {
        // A Collection answers through its own contains, such as a hash lookup for a set. Any
        // other iterable is scanned, where null matches only null.
        if (items instanceof Collection) {
            return ((Collection) items).contains(element);
        }
        for (Object item : items) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    public static long[] toLongArray(Collection<? extends Number> values) {
        // The array is sized from size() and filled in iteration order. A null element throws on
        // longValue, and a Double 2.9 is stored as 2.
        long[] result = new long[values.size()];
        int i = 0;
        for (Number value : values) {
            result[i++] = value.longValue();
        }
        return result;
    }

    /**
     * Returns the same destination it was given, so calls can chain. Duplicates are kept or
     * dropped according to the destination's own add.
     */
    public static Collection addAllTo(Iterable items, Collection destination) {
        for (Object item : items) {
            destination.add(item);
        }
        return destination;
    }

    public static List reversed(Iterable items) {
        // [1, 2, 3] gives [3, 2, 1].
        ArrayList result = toArrayList(items);
        Collections.reverse(result);
        return result;
    }

    public static Object first(List items) {
        // An empty list throws NoSuchElementException rather than an index error.
        if (items.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return items.get(0);
    }

    public static ArrayList toArrayList(Iterable items) {
        ArrayList result = new ArrayList();
        addAllTo(items, result);
        return result;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        ArrayList result = toArrayList(items);
        // Collections.sort is stable, so items that compare equal keep their input order.
        Collections.sort(result, comparator);
        return result;
    }

    public static List listOf(Object[] elements) {
        // A non-empty result is a fixed-size view backed by the array, so writes to the array show
        // in the list. An empty array gives the shared immutable empty list.
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        // Null equals only null, and a non-null first string against a null second gives false.
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /**
     * Joins the items with the separator between them, inside the prefix and postfix; a null
     * separator, prefix or postfix takes its default (", ", "", ""). The transform, when it is a
     * function, turns each item into its text. The last argument is unused.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix != null ? prefix : "");
        int count = 0;
        for (Object item : items) {
            // A separator goes before every item except the first, so a, b, c with "-" gives
            // "a-b-c".
            if (count++ > 0) {
                sb.append(separator != null ? separator : ", ");
            }
            // The transform runs before the type checks below, so its result decides how the item
            // is appended.
            if (transform instanceof Function1) {
                item = ((Function1) transform).invoke(item);
            }
            if (item instanceof Character) {
                sb.append(((Character) item).charValue());
            } else {
                // Anything that is not text goes through String.valueOf, so a null item is written
                // as "null".
                sb.append(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
            }
        }
        sb.append(postfix != null ? postfix : "");
        return sb.toString();
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        return joinToString(items, separator, prefix, postfix, transform, defaults);
    }
}
