/*
 * Runtime annotation on classes that marks an entity as mappable to the database, with an optional
 * string value, empty by default.
 */
package com.bririvia.tools.dao.internal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注实体类型表示实体类可以被映射到数据库中 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Entity {
	String value() default "";
}
