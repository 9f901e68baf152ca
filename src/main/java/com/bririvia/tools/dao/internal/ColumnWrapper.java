/*
 * Holds one mapped field's name, its column name and its kind. For a foreign key, the constructor
 * also wraps the referenced class in a TableWrapper, which parses that table's columns in turn.
 */
package com.bririvia.tools.dao.internal;

/**
 * 列的包装类
 *
 */
public class ColumnWrapper {
	//字段名
	private String fieldName;
	//列名
	private String columnName;
	//判定列是主键，外键，还是普通字段
	private ColumnType columnType;
	//当列是外键时，指向关联的表的包装类
	private TableWrapper referenceTable;

	public ColumnWrapper(String fieldName, String columnName, ColumnType columnType,
			Class<?> referenceType) {
		this.fieldName = fieldName;
		this.columnName = columnName;
		this.columnType = columnType;
		// Other kinds leave referenceTable null, so only foreign keys have a reference table.
		if(this.columnType == ColumnType.FOREIGN_KEY) {
			this.referenceTable = new TableWrapper(referenceType);
		}
	}

	/** 取得字段名 
	 * @return
	 */
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * 取得列名
	 * @return
	 */
	public String getColumnName() {
		return columnName;
	}

	/** 判定列是主键，外键，还是普通字段 
	 * @return
	 */
	public ColumnType getColumnType() {
		return columnType;
	}
	
	/** 当列是外键时，指向关联的表的包装类 
	 * @return
	 */
	public TableWrapper getReferenceTable() {
		return referenceTable;
	}
	
}
