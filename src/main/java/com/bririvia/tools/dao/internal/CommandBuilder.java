package com.bririvia.tools.dao.internal;

import java.util.List;
import java.util.Map;

/**
 * Builds SQL and parameter arrays for one entity type. The insert and update commands and their
 * parameter arrays must list the non-key columns in the same order, or values are bound to the
 * wrong columns.
 */
public interface CommandBuilder {

	/**
	 * 自动生成INSERT指令
	 * @return
	 */
	String getInsertCommand();

	/**
	 * 自动生成插入数据时的参数，①主键不作为参数 ②外键字段的值是关联表的实体对象，
	 * 传参时取该关联对象的主键值作为参数
	 * @param entity
	 * @return
	 */
	Object[] getInsertParameters(Object entity);

	/**
	 * 自动生成更新数据的UPDATE指令
	 * @return
	 */
	String getUpdateCommand();
	/**
	 * 自动生成更新的数据时的参数
	 * @param entity
	 * @return
	 */
	Object[] getUpdateParameters(Object entity);

	/**
	 * 自动生成删除指定主键数据的DELETE指令
	 * @return
	 */
	String getDeleteCommand();
	
	/**
	 * 自动生成单表查询数据的SELECT指令，这个指令会始终连接在后续的where语句,所有生成的指令结果都以select ...from开头
	 * @return
	 */
	String getSelectCommand();

	/**
	 * 取得表名
	 * @return
	 */
	String getTableName();

	/**
	 * 自动获取主键对应的列名
	 * @return
	 */
	String getPrimaryKeyColumnName();

	/**
	 * 自动获取主键对应的字段名
	 * @return
	 */
	String getPrimaryKeyFieldName();
	
	/**
	 * 取得所有普通列，除了外键
	 * @return
	 */
	List<ColumnWrapper> getNonForeignKeyColumns();

	/**
	 * 取得所有外键对应的列名和表名
	 * @return
	 */
	List<ColumnWrapper> getForeignKeyColumns();

	/**
	 * 按列名为指定的bean实体对象注入map中的数据
	 * @param <T>
	 * @param result 要注入数据的实体对象
	 * @param map 列名与值的映射
	 */
	<T> void setColumnValues(T result, Map<String, Object> map);

	/**
	 * 取得实体类类型
	 * @return
	 */
	Class<?> getEntityType();
}
