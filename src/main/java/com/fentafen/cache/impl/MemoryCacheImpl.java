/*
 * Holds values in memory in two tiers: a strong map in access order and an optional map of soft
 * references. When the strong map grows past four fifths of the configured capacity, its least
 * recently used entry moves to the soft map, where the garbage collector may clear it. Reads check
 * the soft map first, then the strong map. Each instance registers itself with MemoryManager when
 * it is constructed.
 */
package com.fentafen.cache.impl;

import android.util.Log;

import com.fentafen.cache.MemoryCache;
import com.fentafen.cache.MemoryManager;
import com.fentafen.lang.Debug;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**该类是内存缓存的具体实现
 * 涉及到 强缓存和 软缓存
 * @param <K>
 * @param <V>
 */
public class MemoryCacheImpl<K, V> implements MemoryCache<K, V> {
	private int MEM_STRONG_CAP = 20;
	/**
	 * With the default capacity of 20 this is 16, so the 17th distinct entry demotes the eldest.
	 */
	private int idleSize = MEM_STRONG_CAP * 4 / 5;
	private Map<K, SoftReference<V>> softMap = new LinkedHashMap<K, SoftReference<V>>();
	/**
	 * The argument true orders the map by access, so the eldest entry is the one least recently
	 * read or written.
	 */
	private Map<K, V> strongIdleMap = new LinkedHashMap<K, V>(MEM_STRONG_CAP, 0.75f, true) {
		@SuppressWarnings("unchecked")
		protected boolean removeEldestEntry(
				java.util.Map.Entry eldest) {
			 // idleSize is read on each insert, so the value set in the constructor applies even
			 // though this map is built with the default capacity.
			 if(size() > idleSize) { 
				// When soft caching is off, putIntoSoft keeps nothing, so the evicted value is
				// dropped.
				putIntoSoft((K) eldest.getKey(), (V) eldest.getValue());
				return true;
			 }
			return false;

		}


	};
	
	private String name;
	private boolean mEnableSoft = false;
	
	
	public MemoryCacheImpl(String name)
	{
		// Defaults to a strong capacity of 20, with soft caching on through the next constructor.
		this(name,20);
	}
	

	public MemoryCacheImpl(String name ,int cap)
	{
		this(name,cap,true,false);
	}
	
	/**
	 * 
	 * @param name the memory pool  name 
	 * @param cap 强存区 最大数
	 * @param enableSoft 是否开启软缓存
	 * @param enableWeak 是否开启弱缓存
	 */
	public MemoryCacheImpl(String name ,int cap,boolean enableSoft,boolean enableWeak)
	{
		mEnableSoft = enableSoft;
		this.name = name;
		this.MEM_STRONG_CAP = cap;
		idleSize = MEM_STRONG_CAP * 4 / 5;
		
		if(Debug.YD_DEBUG_LOGS_ENABLED)
			Log.d("MemoryCacheImpl",this.name + "created");
		
		MemoryManager.getInstance().registListener(this);
	}

	/**
	 * 判断软缓冲或强缓冲中是否存在
	 */
	@Override
	public boolean contains(K key) {
		// A soft entry whose referent was cleared is removed here, and the check falls back to the
		// strong map.
		if(mEnableSoft && softMap.containsKey(key))
		{
			SoftReference<V> ref = softMap.get(key);
			if(ref != null && ref.get() != null)
				return true;
			else
				softMap.remove(key);
		}
		return strongIdleMap.containsKey(key);
	}

	public synchronized void enableSoftMem(boolean enable)
	{
		mEnableSoft = enable;
		// Turning soft caching off also drops all soft entries, since getFromSoftMap and
		// putIntoSoft ignore the map while it is off.
		if(!enable)
			softMap.clear();
	}
	
	protected V getFromSoftMap(K key)
	{
		if(mEnableSoft )
		{
			SoftReference<V> ref = softMap.get(key);
			V mem  = null;
			if(ref != null)
			{
				mem = ref.get();
				if(mem == null)
					softMap.remove(key);
			}
			return mem;
		}
		return null;
	}
	
	
	@Override
	public V getValue(K key) {
		// A value found in the soft map is returned without being moved back into the strong map.
		V temp = getFromSoftMap(key);
		if(temp == null)
		{
			synchronized(strongIdleMap)
			{
				temp = strongIdleMap.get(key);
			}
			if(temp != null)
			{
				//LinkedHashMap 重新编排
				synchronized(strongIdleMap)
				{
					strongIdleMap.remove(key);
					strongIdleMap.put(key, temp);
				}
			}
		}
		return temp;
	}

	@Override
	public void onLowerMemory() {

	}
	
	protected synchronized void putIntoSoft(K key,V value)
	{
		if(mEnableSoft )
			softMap.put(key, new SoftReference<V>(value));
		else
		{
			if(Debug.YD_DEBUG_LOGS_ENABLED)
				Log.d("MemoryCacheImpl","尚未启动软缓存模式");
		}
	}

	@Override
	public void putValue(K key, V value) {
		synchronized (strongIdleMap) {
			strongIdleMap.remove(key);
			strongIdleMap.put(key, value);
			// A value moved to softMap earlier would otherwise shadow the new one in getValue.
			softMap.remove(key);
		}
	}
	

	@Override
	public void release()
	{
		synchronized (this) {
			if(mEnableSoft)
				softMap.clear();
			strongIdleMap.clear();
			if(Debug.YD_DEBUG_LOGS_ENABLED)
				Log.d("MemoryCacheImpl",this.name + "releaseed");
		}
	}

	@Override
	public V removeOf(K key) {
		V temp;
		synchronized (strongIdleMap) {
			temp = strongIdleMap.get(key);
		}
		if(temp != null)
		{
			synchronized (strongIdleMap) {
				strongIdleMap.remove(key);
			}
		}
		if(mEnableSoft )
		{
			SoftReference<V> reference = softMap.get(key);
			if(reference != null)
			{
				// A strong value takes precedence; otherwise the soft referent is returned, which
				// is null if it has already been cleared.
				if(temp == null)
					temp = reference.get();
				synchronized (softMap) {
					softMap.remove(key);
				}
			}
		}

		return temp;
	}

	@Override
	public int sizeOf(V v) {
		return 0;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int memoryCacheSize() {
		return 0;
	}


}
