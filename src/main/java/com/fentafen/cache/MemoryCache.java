package com.fentafen.cache;

/**
 * 该接口主要用于规范内存存贮行为
 *  主要接口定义了基于key-value 形式的 数据存储格式
 * @param <K>
 * @param <V>
 * 
 */
public interface MemoryCache<K, V> {

	/**
	 * 根据key获得相应的数据值
	 * 
	 * @param key
	 * @return
	 */
	public V getValue(K key);

	/**
	 * 添加key-value值到相应的缓存空间
	 * 
	 * @param key
	 * @param value
	 */
	public void putValue(K key, V value);

	/**
	 * 删除key-value值
	 * 
	 * @param key
	 * @return
	 */
	public V removeOf(K key);

	/**
	 * 重新计算V的空间大小
	 * 
	 * @param v
	 * @return
	 */
	public int sizeOf(V v);
	/**
	 * 检测是否存贮数据
	 * @param key
	 * @return
	 */
	public boolean contains(K key);

	/**
	 * 处理低内存情况
	 */
	public void onLowerMemory();

	/**
	 * 内存缓存的大小
	 * @return
	 */
	public int memoryCacheSize();

	/**
	 * 获取该缓存的名称
	 * @return
	 */
	public String getName();
	
	/**
	 * 调用该方法，清空系统缓存数据
	 */
	public void release();
}
