/*
 * Tests JsonUtils conversions between Java values and JSON: building nested JSON values, writing
 * lists and maps, parsing into string maps and lists, and the fallbacks of SafeJsonObject.
 */
package com.yandex.metrica.impl.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void toJsonValueConvertsNestedContainersOrGivesNull() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("k", new int[] {2, 3});
        // Object arrays, primitive int arrays, lists and maps are converted at every depth, with
        // map order kept by LinkedHashMap.
        Object value = JsonUtils.toJsonValue(new Object[] {1, Arrays.asList("a"), map});
        assertEquals("[1,[\"a\"],{\"k\":[2,3]}]", value.toString());
        // A null map key makes the whole conversion give null.
        assertNull(JsonUtils.toJsonValue(Collections.singletonMap(null, 1)));
    }

    @Test
    public void listAndMapToJsonStringSkipNullOrEmpty() {
        assertNull(JsonUtils.listToJsonString(null));
        // Empty input gives null, the same as null input, not "[]".
        assertNull(JsonUtils.listToJsonString(Collections.<String>emptyList()));
        assertEquals("[\"a\",\"b\"]", JsonUtils.listToJsonString(Arrays.asList("a", "b")));
        assertNull(JsonUtils.mapToJsonString(null));
        assertNull(JsonUtils.mapToJsonString(new HashMap<String, String>()));
        assertEquals("{\"a\":\"b\"}", JsonUtils.mapToJsonString(Collections.singletonMap("a", "b")));
    }

    @Test
    public void parseGivesStringsOrNull() {
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("n", "1");
        expected.put("b", "true");
        // Numbers and booleans come back as strings; truncated JSON gives null.
        assertEquals(expected, JsonUtils.parseStringMap("{\"n\":1,\"b\":true}"));
        assertNull(JsonUtils.parseStringMap("{\"n\":"));
        assertEquals(Arrays.asList("a", "1"), JsonUtils.parseStringList("[\"a\",1]"));
        // An object where an array is expected gives null.
        assertNull(JsonUtils.parseStringList("{\"n\":1}"));
    }

    @Test
    public void safeJsonObjectFallsBack() throws Exception {
        JsonUtils.SafeJsonObject json = new JsonUtils.SafeJsonObject("{\"n\":1,\"z\":null}");
        // optValue returns the stored value, or the given default when the key is absent.
        assertEquals(1, json.optValue("n", 0));
        assertEquals("def", json.optValue("missing", "def"));
        assertEquals("1", json.getStringOrEmpty("n"));
        assertEquals("", json.getStringOrEmpty("missing"));
        assertTrue(json.hasValue("n"));
        // A JSON null counts as no value, the same as a missing key.
        assertFalse(json.hasValue("z"));
        assertFalse(json.hasValue("missing"));
    }
}
