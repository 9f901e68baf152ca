/*
 * Runtime field annotation read by Validation.isValid: a null value or one equal to the empty
 * string fails, adding the value message to the errors.
 */
package com.bririvia.tools.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注字段必填验证器，可指定字段错误信息<br/>
 * 字段若标注了该注解，则字段不允许为null或""
 * @see com.bririvia.tools.validation.RegexValidator
 * @see com.bririvia.tools.validation.RangeValidator
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequiredValidator {
	String value() default "必填字段"; 					// 错误信息
}
