/*
 * Map whose entries carried over from a previous round are dropped by flash() unless they were
 * written again or renewed. merged holds every visible entry, and previous tracks the carried-over
 * keys that have not been touched yet. put, putAll, remove and renew take keys out of previous,
 * and flash then deletes the remaining ones from merged. Example: built from {a, b}, then put b
 * and flash, only b is left.
 */
package org.torleto.framework;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FlashMap<K, V> implements Map<K, V> {

	private Map<K, V> previous;
	private Map<K, V> merged;

	/**
	 * Also empties the previous map, which may be the caller's own map passed to the constructor.
	 */
	public void clear() {
		previous.clear();
		merged.clear();
	}

	public FlashMap() {
		this(null);
	}

	public FlashMap(Map<K, V> previous) {
		if (previous == null) {
			previous = new HashMap<K, V>();
		}
		// The given map is kept, not copied, so later puts and renews remove keys from the
		// caller's map.
		this.previous = previous;
		this.merged = new HashMap<K, V>();
		merged.putAll(previous);
	}

	public boolean containsKey(Object key) {
		return merged.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return merged.containsValue(value);
	}

	public Set<java.util.Map.Entry<K, V>> entrySet() {
		return merged.entrySet();
	}

	public V get(Object key) {
		return merged.get(key);
	}

	public boolean isEmpty() {
		return merged.isEmpty();
	}

	public Set<K> keySet() {
		return merged.keySet();
	}

	public V put(K key, V value) {
		if (previous.containsKey(key)) {
			previous.remove(key);
		}
		return merged.put(key, value);
	}

	public void putAll(Map<? extends K, ? extends V> t) {
		for (K key : t.keySet()) {
			if (previous.containsKey(key)) {
				previous.remove(key);
			}
		}
		merged.putAll(t);
	}

	public V remove(Object key) {
		previous.remove(key);
		return merged.remove(key);
	}

	public int size() {
		return merged.size();
	}

	public Collection<V> values() {
		return merged.values();
	}

	public void renew(K key) {
		if (previous.containsKey(key)) {
			previous.remove(key);
		}
	}

	public void renew() {
		this.previous.clear();
	}

	public void flash() {
		// previous is not cleared here; calling flash again removes the same keys, which are
		// already gone.
		for (K key : previous.keySet()) {
			merged.remove(key);
		}
	}
	
	@Override
	public String toString() {
		return merged.toString();
	}

}
