/*
 * Runtime field annotation marking a foreign-key field, so reflective code can find it with
 * getAnnotation; its value defaults to empty.
 */
package com.bririvia.tools.dao.internal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注外键字段指定实体的主键 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ForeignKey {
	String value() default "";										// 指定外键列名，也即对应数据表中外键列的名称
}
