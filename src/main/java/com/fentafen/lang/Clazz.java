/*
 * Answers type questions about one wrapped Class and reads generic type arguments by reflection.
 * An instance comes only from the(), which wraps the class unchanged. The two static helpers work
 * without an instance.
 */
package com.fentafen.lang;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 类型反射助手
 */
public final class Clazz<T> {

	private final Class<T> type;

	private Clazz(Class<T> type) {
		this.type = type;
	}

	public static <T> Clazz<T> the(Class<T> type) {
		return new Clazz<T>(type);
	}

	/**
	 * Declared fields of the class and its superclasses up to Object, private ones included.
	 */
	public Field[] getFields() {
		List<Field> fields = new ArrayList<Field>();
		// Fields of the subclass come first, followed by each superclass's in turn. A field that
		// is shadowed appears once for each class that declares it. A null type ends the loop at
		// once and gives an empty array.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			fields.addAll(java.util.Arrays.asList(c.getDeclaredFields()));
		}
		return fields.toArray(new Field[fields.size()]);
	}

	public boolean isString() {
		return type == String.class;
	}

	/**
	 * Wrapper types such as Integer are not primitive.
	 */
	public boolean isPrimitive() {
		return type.isPrimitive();
	}

	public boolean isCollection() {
		return Collection.class.isAssignableFrom(type);
	}

	/**
	 * Exact class only; a subclass of klass gives false.
	 */
	public boolean is(Class<?> klass) {
		return type == klass;
	}

	public boolean isOf(Class<?> klass) {
		// Unlike is, this also accepts subclasses and implementers. For example,
		// isOf(Collection.class) is true when the wrapped type is ArrayList.
		return klass.isAssignableFrom(type);
	}

	public boolean isMap() {
		return Map.class.isAssignableFrom(type);
	}

	public boolean isInt() {
		return type == int.class;
	}

	public boolean isDouble() {
		return type == double.class;
	}

	public boolean isBoolean() {
		return type == boolean.class;
	}

	/**
	 * The index-th type argument of the nearest generic superclass, e.g. index 1 of
	 * XAsk extends Common&lt;XParam, XEntity&gt; is XEntity.
	 */
	public static Type getTypeParam(Class<?> klass, int index) {
		Type type = klass.getGenericSuperclass();
		// Climbs the hierarchy until it finds a parameterized superclass. For B extends A with A
		// extends Common<P,E>, B's generic superclass is plain A, so the loop moves to A and finds
		// Common<P,E>. If no class in the chain is parameterized, klass reaches Object and then
		// null, and the next step throws NullPointerException.
		while (!(type instanceof ParameterizedType)) {
			klass = klass.getSuperclass();
			type = klass.getGenericSuperclass();
		}
		return ((ParameterizedType) type).getActualTypeArguments()[index];
	}

	/**
	 * The index-th type argument of a generic field, e.g. X of List&lt;X&gt;.
	 */
	public static Class<?> getGenericsType(Field field, int index) {
		// The field must be declared with type arguments, or the cast to ParameterizedType throws.
		// An argument that is itself generic or a wildcard, such as the Map<K,V> in
		// List<Map<K,V>>, fails the cast to Class.
		return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[index];
	}

}
