package com.bririvia.tools.util;

import java.lang.reflect.Field;

/**
 * 
 * 反射工具类，提供实例创建和私有字段读写方法
 *
 */
public class ReflectUtil {
	/**
	 * 创建指定类型的实例
	 * @param clazz 实体类型
	 * @return 实体对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T newInstance(Class<?> clazz) {
		try {
			// This needs an accessible no-argument constructor. Any failure is rethrown unchecked.
			return (T) clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 读取对象中声明的字段值（包括私有字段）
	 * @param obj 对象
	 * @param fieldName 字段名
	 * @return 字段值
	 */
	public static Object getFieldValue(Object obj, String fieldName) {
		try {
			return getField(obj, fieldName).get(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 为对象中声明的字段赋值（包括私有字段）
	 * @param obj 对象
	 * @param fieldName 字段名
	 * @param value 字段值
	 */
	public static void setFieldValue(Object obj, String fieldName, Object value) {
		try {
			getField(obj, fieldName).set(obj, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Field getField(Object obj, String fieldName) throws NoSuchFieldException {
		// getDeclaredField sees only fields declared on the exact runtime class, so inherited
		// fields throw NoSuchFieldException.
		Field field = obj.getClass().getDeclaredField(fieldName);
		field.setAccessible(true);								// 允许访问私有字段
		return field;
	}
}
