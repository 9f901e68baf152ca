/*
 * Tests that Validation reports one message per failing annotated field, in field order, and that
 * isValid agrees with an empty error list.
 */
package com.bririvia.tools.validation;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ValidationTest {
	static class Model {
		@RequiredValidator("姓名必填")
		private String name = "ann";
		@RegexValidator(value = "电话格式错误", regex = "\\d{11}")
		private String phone = "13800000000";
		@RangeValidator(value = "年龄超出范围", min = 1, max = 150)
		private Integer age = 30;
		@RangeValidator(value = "分数过高", max = 100)
		private int score = -5;
	}

	/**
	 * Every case here thereby also checks that isValid returns true exactly when no errors were
	 * collected.
	 */
	private List<String> errors(Model model) {
		Validation validation = new Validation();
		boolean valid = validation.isValid(model);
		assertEquals(validation.getErrors().isEmpty(), valid);
		return validation.getErrors();
	}

	@Test
	public void isValid() {
		Model model = new Model();
		assertEquals(Collections.emptyList(), errors(model));

		// Null phone and age pass, so the regex and range checks let null through.
		model.phone = null;
		model.age = null;
		assertEquals(Collections.emptyList(), errors(model));

		model.name = "";
		model.phone = "123";
		model.age = 0;
		// Score -5 is not reported, because only a max is set on it.
		assertEquals(Arrays.asList("姓名必填", "电话格式错误", "年龄超出范围"), errors(model));

		model = new Model();
		model.age = 151;
		model.score = 101;
		// 151 exceeds the age maximum and 101 exceeds the score maximum of 100.
		assertEquals(Arrays.asList("年龄超出范围", "分数过高"), errors(model));
	}
}
