package com.android.tiger.util;

import java.lang.reflect.Method;

public class SystemProperties {
    private static Method get_Method = null;

    /**
     * get system property value
     * @param key system property key
     * @return property value, can be null or "", equivalent
     */
    public static String get(String key) {
        // Whatever goes wrong below, this initial value is returned and no exception reaches the
        // caller.
        String value = "";
        try {
            try {
                // The reflected method is looked up once, then reused on later calls.
                if (get_Method == null)
                    get_Method = Class.forName("android.os.SystemProperties").
                            getMethod("get", String.class);

                value = (String) get_Method.invoke(null, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable er) {

        }
        return value;
    }

}
