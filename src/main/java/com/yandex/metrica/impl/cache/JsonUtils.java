/*
 * Converts between Java values and org.json types so they can be stored as strings. toJsonValue
 * recurses through arrays, collections and maps to build JSONArray and JSONObject trees, and the
 * list and map string helpers use it below API level 19. The parse helpers go the other way and
 * turn JSON text into a string map or list. Empty input and unparsable JSON give null rather than
 * an exception, and SafeJsonObject adds lookups that return a fallback instead of throwing.
 */
package com.yandex.metrica.impl.cache;

import android.text.TextUtils;

import com.yandex.metrica.impl.CommonUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static class SafeJsonObject extends JSONObject {

        public SafeJsonObject(String json) throws JSONException {
            super(json);
        }

        /**
         * A missing key returns defValue, but a key set to JSON null returns the NULL sentinel,
         * because get succeeds for it.
         */
        public Object optValue(String key, Object defValue) {
            try{
                return super.get(key);
            }catch (Exception ex){
                return defValue;
            }
        }

        public String getStringOrEmpty(String key) {
            try{
                // getString turns numbers and booleans into text; a missing key gives an empty
                // string.
                return super.getString(key);
            }catch (Exception ex){
                return "";
            }
        }

        public boolean hasValue(String key) {
            try{
                // False both for a missing key, through the caught exception, and for a key whose
                // value is JSON null.
                return NULL != super.get(key);
            }catch (Exception ex){
                return false;
            }
        }
    }


    // Arrays, collections and maps become JSON containers; other values are returned unchanged.
    public static Object toJsonValue(Object value) {
        Object result = value;
        if (null != value) {
            try {
                // Elements are read through reflection, so primitive arrays such as int[] work as
                // well as object arrays.
                if (value.getClass().isArray()) {
                    int size = Array.getLength(value);
                    ArrayList<Object> dst = new ArrayList<Object>(size);
                    for (int i = 0; i < size; ++i) {
                        Object element = Array.get(value, i);
                        dst.add(toJsonValue(element));
                    }
                    result = new JSONArray(dst);
                } else if (value instanceof Collection) {
                    Collection collection = (Collection) value;
                    ArrayList<Object> dst = new ArrayList<Object>(collection.size());
                    for (Object element : collection) {
                        dst.add(toJsonValue(element));
                    }
                    result = new JSONArray(dst);
                } else if (value instanceof Map) {
                    Map<Object, Object> map = (Map<Object, Object>) value;
                    Map<String, Object> dst = new LinkedHashMap<String, Object>();
                    for (Map.Entry<Object, Object> e : map.entrySet()) {
                        // A null map key makes toString throw, and the catch below then turns the
                        // whole value into null, not just that entry.
                        String key = e.getKey().toString();
                        if (null != key) {
                            dst.put(key, toJsonValue(e.getValue()));
                        }
                    }
                    result = new JSONObject(dst);
                }
            } catch (Exception e) {
                // A failure anywhere in the tree discards the whole conversion.
                result = null;
            }
        }
        return result;
    }

    /**
     * A null or empty list gives null rather than "[]".
     */
    public static String listToJsonString(List<String> list) {

        // API level 19 and above converts the list directly
        return CommonUtils.isNullOrEmpty(list)
                ? null
                : CommonUtils.hasApiLevel(19) ? new JSONArray(list).toString() : toJsonValue(list).toString();
    }

    /**
     * A null or empty map gives null; a map holding "a" to 1 becomes {"a":1}.
     */
    public static String mapToJsonString(Map map) {

        return CommonUtils.isNullOrEmpty(map)
                ? null
                : CommonUtils.hasApiLevel(19) ? new JSONObject(map).toString() : toJsonValue(map).toString();
    }
    /**
     * Returns null for null, empty or unparsable text; every value comes back as a string.
     */
    public static HashMap<String, String> parseStringMap(String json) {
        HashMap<String, String> result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                result = jsonToMap(new JSONObject(json));
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public static HashMap<String, String> jsonToMap(JSONObject object) {
        HashMap<String, String> result = null;

        // JSONObject.NULL.equals is also true for null, so both a null argument and the NULL
        // sentinel give null.
        if (!JSONObject.NULL.equals(object)) {

            result = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives the value's text form, so {"n": 5} maps n to "5".
                String value = object.optString(key);
                if (null != value) {
                    result.put(key, value);
                }
            }
        }
        return result;
    }


    // Returns the elements read so far if an element cannot be read as a string.
    public static List<String> parseStringList(String json) {
        List<String> result = null;
        if (!TextUtils.isEmpty(json)) {
            JSONArray array;
            try {
                array = new JSONArray(json);
                result = new ArrayList<String>(array.length());
            } catch (JSONException e) {
                // Text that is not a JSON array gives null, as does null or empty text.
                return null;
            }
            try {
                for (int i = 0; i < array.length(); ++i) {
                    result.add(array.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        return result;
    }


}
