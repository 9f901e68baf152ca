/*
 * Runtime field annotation whose string value gives the table column name for the field; it
 * defaults to empty.
 */
package com.bririvia.tools.dao.internal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注字段的别名，即表中的字段名
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String value() default "";
}
