package com.bririvia.tools.util;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * 字符串工具类，提供字符串操作方法
 *
 */
public class StringUtil {
	/**
	 * 判断字符串是否为空
	 * @param value 字符串
	 * @return 为null或""时返回true
	 */
	public static boolean isEmpty(String value) {
		return value == null || "".equals(value);
	}

	/**
	 * 按大写字母将驼峰形式的类名分割为单词，例如UserInfoController分割为User、Info、Controller
	 * @param value 驼峰形式的类名
	 * @return 单词列表
	 */
	public static List<String> split(String value) {
		// The lookbehind blocks a split before the first character, so no empty leading word
		// appears. The lookahead keeps each capital letter.
		return Arrays.asList(value.split("(?<!^)(?=[A-Z])"));
	}
}
