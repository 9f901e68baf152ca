package com.bririvia.tools.dao.internal;

/**
 * 列的类型java enum
 *
 */
public enum ColumnType {
	/**
	 * 主键
	 */
	PRIMARY_KEY,
	/**
	 * 外键
	 */
	FOREIGN_KEY,
	/**
	 * 普通列
	 */
	COLUMN;
}
