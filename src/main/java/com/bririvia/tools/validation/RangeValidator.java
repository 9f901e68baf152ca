/*
 * Runtime field annotation read by Validation.isValid, which checks only Number values as doubles;
 * -1 for min or max means that bound is off, so -1 can't be a real limit.
 */
package com.bririvia.tools.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 标注字段数值范围验证器，只能标注在数值类型字段上<br/>
 * 若设置min和max参数，对象对应字段的值不在min到max之间时将不合法<br/>
 * 仅设置min参数，对象对应字段的值小于min时将不合法<br/>
 * 仅设置max参数，对象对应字段的值大于max时将不合法
 * @see com.bririvia.tools.validation.RequiredValidator
 * @see com.bririvia.tools.validation.RegexValidator
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RangeValidator {
	String value() default "数值超出范围";						// 错误信息
	/** 最小值 */
	int min() default -1;
	/** 最大值 */
	int max() default -1;
}
