/*
 * Checks an object's declared fields against RequiredValidator, RegexValidator and RangeValidator
 * by reflection, returning false if any check fails and recording each failure message. A field
 * carrying several annotations is checked by each, so it can add several messages. Read getErrors
 * after isValid.
 */
package com.bririvia.tools.validation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 请求参数约束验证类<br/>
 * 使用注解的方式对代码进行验证，简洁并且易于扩展<br/>
 * 验证不通过的字段返回对应的错误信息
 *
 */
public class Validation {
	/**
	 * Never cleared, so reusing one instance keeps messages from earlier isValid calls.
	 */
	private List<String> errors = new ArrayList<>();
	
	public Validation() {}
	
	/**
	 * 根据model对象，对所有字段进行验证
	 * @param obj model对象
	 */
	public boolean isValid(Object obj) {
		boolean valid = true;
		try {
			// 获取当前对象的所有字段（包括Protected和Private字段）
			Class<?> clazz = obj.getClass();
			// getDeclaredFields skips inherited fields, so annotations on superclass fields are
			// not checked.
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				// 必填字段验证
				if (field.isAnnotationPresent(RequiredValidator.class)) {		// 若当前字段拥有RequiredValidator注释
					RequiredValidator validator = field.getAnnotation(RequiredValidator.class);
					field.setAccessible(true);									// 允许访问私有字段
					Object value = field.get(obj);
					if (value == null || "".equals(value)) {					// 当字段为null或者"",字段非法
						errors.add(validator.value());
						valid = false;			
					}
				}
				
				// 正则验证
				if (field.isAnnotationPresent(RegexValidator.class)) {			// 若当前字段拥有RegexValidator注释
					RegexValidator validator = field.getAnnotation(RegexValidator.class);
					field.setAccessible(true);									// 允许访问私有字段
					// A non-String field here throws ClassCastException, which the outer catch
					// absorbs.
					String value = (String) field.get(obj);
					String regex = validator.regex();							// 获取正则表达式
					if (value != null && !value.matches(regex)) {				// 当字段非null而且正则验证失败，字段非法
																				// 当字段为null或者正则验证成功，字段合法
						errors.add(validator.value());
						valid = false;			
					}
				}
				
				// 范围验证
				if (field.isAnnotationPresent(RangeValidator.class)) {			// 若当前字段拥有RangeValidator注释
					RangeValidator validator = field.getAnnotation(RangeValidator.class);
					field.setAccessible(true);									// 允许访问私有字段
					Object value = field.get(obj);
					if (value instanceof Number) {								// 当字段为非null数值时验证，min或max为-1表示未设置
						double number = ((Number) value).doubleValue();
						// Example: with min 1 and max 10, value 0 fails the lower bound and 10.5
						// the upper; min -1 turns the lower check off.
						if ((validator.min() != -1 && number < validator.min()) || (validator.max() != -1 && number > validator.max())) {
							errors.add(validator.value());
							valid = false;
						}
					}
				}
			}
			
			return valid;
		} catch (Exception e) {
			// On a reflection or cast failure the trace is printed and the result covers only the
			// checks finished before it.
			e.printStackTrace();
		}
		return valid;
	}
	
	/** 返回验证后的错误信息 */
	public List<String> getErrors() {
		return this.errors;
	}
}
