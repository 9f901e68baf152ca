/*
 * Runtime field annotation marking an entity's primary-key field; RUNTIME retention lets
 * reflective code read it and its name, empty by default.
 */
package com.bririvia.tools.dao.internal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注实体的主键字段
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {
	String value() default "";                                   // 指定主键名称，也即对应数据表中主键名称
}
