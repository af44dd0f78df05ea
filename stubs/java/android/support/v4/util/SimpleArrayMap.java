package android.support.v4.util;

import java.util.HashMap;

/** Stand-in for the support library's SimpleArrayMap: Java's HashMap. */
public class SimpleArrayMap<K, V> extends HashMap<K, V> {
}
