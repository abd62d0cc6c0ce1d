/*
 * Checks haveSameElements, which needs equal sizes and the same set of distinct elements, ignoring
 * order and collection type.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class CollectionUtilsTest {

    @Test
    public void haveSameElementsComparesAsSetsOfEqualSize() {
        // Two nulls match; one null against a list does not.
        assertTrue(CollectionUtils.haveSameElements(null, null));
        assertFalse(CollectionUtils.haveSameElements(null, Arrays.asList("a")));
        // Same distinct set, but sizes 1 and 2, so false.
        assertFalse(CollectionUtils.haveSameElements(Arrays.asList("a"), Arrays.asList("a", "a")));
        // Sizes match and both hold {a, b}; duplicate counts are not compared.
        assertTrue(CollectionUtils.haveSameElements(Arrays.asList("a", "a", "b"), Arrays.asList("a", "b", "b")));
        assertFalse(CollectionUtils.haveSameElements(Arrays.asList("a", "b"), Arrays.asList("a", "c")));
        assertFalse(CollectionUtils.haveSameElements(Arrays.asList("a", "b", "c"), Arrays.asList("a", "a", "b")));
        assertTrue(CollectionUtils.haveSameElements(Arrays.asList("b", "a"), new HashSet<String>(Arrays.asList("a", "b"))));
    }
}
