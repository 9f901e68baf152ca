/*
 * Runtime field annotation read by Validation.isValid, which casts the field to String and uses
 * String.matches, so the regex must match the whole value.
 */
package com.bririvia.tools.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注字段正则验证器，只能标注在String类型字段上<br/>
 * 正则验证成功的字段是有效字段<br/>
 * 当字段为null时，字段有效；字段非null，只要正则验证成功即认为字段有效<br/>
 * 如需要对字段值进行更强的约束，则与RequiredValidator共同使用<br/>
 * @see com.bririvia.tools.validation.RequiredValidator
 * @see com.bririvia.tools.validation.RangeValidator
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RegexValidator {
	String value() default "";							// 错误信息
	String regex() default "";							// 正则表达式
}
