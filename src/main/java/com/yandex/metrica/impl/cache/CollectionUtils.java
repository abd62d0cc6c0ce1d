/*
 * Tells whether two collections hold the same distinct elements. Two nulls count as equal and a
 * single null as different. After a size check it hashes one side and tests containment in both
 * directions.
 */
package com.yandex.metrica.impl.cache;

import java.util.Collection;
import java.util.HashSet;

public class CollectionUtils {

public static boolean haveSameElements (Collection<?> c1, Collection<?> c2) {

    boolean result = false;
    if (c1 == null && c2 == null) {
        result = true;
    } else if (c1 == null || c2 == null) {
        result = false;
    } else if (c1.size() != c2.size()){
        result = false;
    } else {

        HashSet<?> hashed;
        Collection<?> iterable;

        // An existing HashSet is used directly rather than copied; otherwise c1 is copied into a
        // new set.
        if (c1 instanceof HashSet) {
            hashed = (HashSet<?>) c1;
            iterable = c2;
        } else if (c2 instanceof HashSet) {
            hashed = (HashSet<?>) c2;
            iterable = c1;

        } else {
            hashed = new HashSet<Object>(c1);
            iterable = c2;
        }

        result = true;
        for (Object element : iterable) {
            if (!hashed.contains(element)) {
                result = false;
                break;
            }
        }
        // Element counts are not compared: [a, a, b] and [a, b, b] have equal sizes and contain
        // each other, so they give true.
        result = result && iterable.containsAll(hashed);
    }
    return result;
}
}
