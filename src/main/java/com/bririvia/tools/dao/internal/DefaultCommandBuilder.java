/*
 * Generates SQL text and parameter arrays for one entity from a TableWrapper built in the
 * constructor, and forwards the table, key and column queries to it. Every command lists columns
 * in the wrapper's stored order. The parameter builders walk the same non-primary-key list, so
 * each placeholder gets the value of its matching column.
 */
package com.bririvia.tools.dao.internal;

import com.bririvia.tools.util.ReflectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class DefaultCommandBuilder implements CommandBuilder {
	//sql表信息在类中被映射并存储在tableWrapper
	private TableWrapper tableWrapper;
	
	public DefaultCommandBuilder(Class<?> entityType) {
		this.tableWrapper = new TableWrapper(entityType);
	}

	/**
	 * insert into tableName(col1, col2)values(?, ?)
	 * 插入时不需要主键，主键的值作为执行结果返回
	 */
	@Override
	public String getInsertCommand() {
		// For columns name and dept_id on table user, this yields insert into user(name,
		// dept_id)values(?, ?). With no non-key columns, the joiners still emit ().
		StringBuilder sb = new StringBuilder();
		StringJoiner columnJoiner = new StringJoiner(", ","(",")");
		StringJoiner paramJoiner = new StringJoiner(", ","(",")");
		for(ColumnWrapper column : tableWrapper.getNonPrimaryKeyColumns()) {
			columnJoiner.add(column.getColumnName());
			paramJoiner.add("?");
		}
		
		sb.append("insert into " + tableWrapper.getTableName())
		  .append(columnJoiner.toString())
		  .append("values")
		  .append(paramJoiner.toString());
		return sb.toString();
	}

	@Override
	public Object[] getInsertParameters(Object entity) {
		List<Object> result = getNoKeyColumnValue(entity);
		return result.toArray();
	}

	/**
	 * For example: update user set name = ?, dept_id = ? where id = ?. The key placeholder comes
	 * last, and getUpdateParameters matches it by appending the key value.
	 */
	@Override
	public String getUpdateCommand() {
		StringJoiner columnJoiner = new StringJoiner(", ");
		for(ColumnWrapper column : tableWrapper.getNonPrimaryKeyColumns()) {
			columnJoiner.add(column.getColumnName() + " = ?");
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("update " + tableWrapper.getTableName()).append(" set ").append(columnJoiner.toString()).append(" where " + tableWrapper.getPrimaryKeyColumnName() + " = ?");
		return sb.toString();
	}

	@Override
	public Object[] getUpdateParameters(Object entity) {
		List<Object> result = getNoKeyColumnValue(entity);
		String fieldName = tableWrapper.getPrimaryKeyFieldName();
		Object value = ReflectUtil.getFieldValue(entity, fieldName);
		result.add(value);
		return result.toArray();
	}

	@Override
	public String getDeleteCommand() {
		String result = "delete from " + tableWrapper.getTableName() + " where " + tableWrapper.getPrimaryKeyColumnName() + " = ?";
		return result;
	}

	/**
	 * Lists every mapped column, including primary and foreign keys, with no where clause, so
	 * callers append their own condition after the table name.
	 */
	@Override
	public String getSelectCommand() {
		StringJoiner columnJoiner = new StringJoiner(", ");
		for(ColumnWrapper column : tableWrapper.getAllColumns()) {
			columnJoiner.add(column.getColumnName());
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("select ").append(columnJoiner.toString()).append(" from ").append(tableWrapper.getTableName());
		return sb.toString();
	}
	
	@Override
	public String getTableName() {
		return tableWrapper.getTableName();
	}

	@Override
	public String getPrimaryKeyColumnName() {
		return tableWrapper.getPrimaryKeyColumnName();
	}
	
	@Override
	public String getPrimaryKeyFieldName() {
		return tableWrapper.getPrimaryKeyFieldName();
	}

	@Override
	public List<ColumnWrapper> getNonForeignKeyColumns() {
		return tableWrapper.getNonForeignKeyColumns();
	}

	@Override
	public List<ColumnWrapper> getForeignKeyColumns() {
		return tableWrapper.getForeignKeyColumns();
	}

	@Override
	public <T> void setColumnValues(T result, Map<String, Object> map) {
		tableWrapper.setColumnValues(result, map);
	}
	
	
	/**
	 * A foreign-key field holds the referenced entity object, so its parameter is that object's
	 * primary-key field, named by the referenced TableWrapper; plain columns use the field value
	 * directly.
	 */
	private List<Object> getNoKeyColumnValue(Object entity) {
		List<Object> result = new ArrayList<Object>();
		for(ColumnWrapper column : tableWrapper.getNonPrimaryKeyColumns()) {
			Object value = null;
			//判断如果是外键的情况
			if(column.getColumnType() == ColumnType.FOREIGN_KEY) {
				//取得外键对应的关联实体对象
				Object foreignKeyObj = ReflectUtil.getFieldValue(entity, column.getFieldName());
				//从外键实体对象中取得其主键值
				value = ReflectUtil.getFieldValue(foreignKeyObj, column.getReferenceTable().getPrimaryKeyFieldName());
			}else {
				value = ReflectUtil.getFieldValue(entity, column.getFieldName());
			}
			result.add(value);
		}
		return result;
	}

	@Override
	public Class<?> getEntityType() {
		return tableWrapper.getEntityType();
	}

}
