/*
 * Reflects over an entity class once, in the constructor, to find its table name and a list of
 * ColumnWrapper built from fields carrying Key, Column or ForeignKey annotations. The getters
 * filter that list by column type. setColumnValues goes the other way, writing a map keyed by
 * column name into the entity's fields. The filtering getters build a new list on each call, while
 * getAllColumns returns the stored list itself.
 */
package com.bririvia.tools.dao.internal;

import com.bririvia.tools.dao.internal.annotation.Column;
import com.bririvia.tools.dao.internal.annotation.Entity;
import com.bririvia.tools.dao.internal.annotation.ForeignKey;
import com.bririvia.tools.dao.internal.annotation.Key;
import com.bririvia.tools.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表的包装类
 *
 */
public class TableWrapper {
	//当前表将要映射的java实体类的类型
	private Class<?> entityType;
	//当前java类映射的 sql表 名
	private String tableName;
	//当前表所有列的包装类的集合
	private List<ColumnWrapper> columns;
	
	public TableWrapper(Class<?> entityType) {
		//当前表对应的实体类型
		this.entityType = entityType;
		//根据实体类型拿到对应的表名
		tableName = pickUpTableName();
		//根据实体类型的字段及其注解拿到对应表的所有列
		columns = pickUpColumns();
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String getTableName() {
		return tableName;
	}
	
	/**
	 * Returns the first primary-key column in field order, or null when no field is annotated with
	 * Key; in that case the two name getters below throw NullPointerException.
	 */
	public ColumnWrapper getPrimaryKeyColumn() {
		for(ColumnWrapper property : columns) {
			if(property.getColumnType() == ColumnType.PRIMARY_KEY) {
				return property;
			}
		}
		return null;
	}
	

	public String getPrimaryKeyColumnName() {
		return getPrimaryKeyColumn().getColumnName();
	}

	public String getPrimaryKeyFieldName() {
		return getPrimaryKeyColumn().getFieldName();
	}

	public List<ColumnWrapper> getNonForeignKeyColumns() {
		List<ColumnWrapper> result = new ArrayList<ColumnWrapper>();
		for(ColumnWrapper property : columns) {
			if(property.getColumnType() != ColumnType.FOREIGN_KEY) {
				result.add(property);
			}
		}
		return result;
	}

	public List<ColumnWrapper> getForeignKeyColumns() {
		List<ColumnWrapper> result = new ArrayList<ColumnWrapper>();
		for(ColumnWrapper property : columns) {
			if(property.getColumnType() == ColumnType.FOREIGN_KEY) {
				result.add(property);
			}
		}
		return result;
	}

	public List<ColumnWrapper> getAllColumns() {
		return columns;
	}

	public List<ColumnWrapper> getNonPrimaryKeyColumns() {
		List<ColumnWrapper> result = new ArrayList<ColumnWrapper>();
		for(ColumnWrapper column : columns) {
			if(column.getColumnType() != ColumnType.PRIMARY_KEY) {
				result.add(column);
			}
		}
		return result;
	}

	/**
	 * 为当前类的属性赋值
	 * @param result
	 * @param map
	 */
	public void setColumnValues(Object result, Map<String, Object> map) {
		//取得实体类的所有字段
		Field[] fields = entityType.getDeclaredFields();
		//map中 key = 数据表列名，value = 该列对应的值
		for(Field field : fields) {
			//key是字段名，如userName,userAge
			String key = field.getName();
			//将字段名转换为列名，没有对应列时为null，跳过该字段
			key = convertFieldToColumn(key);
			// Fields without a mapped column, such as unannotated ones, keep their current value.
			if(key == null) {
				continue;
			}
			//拿到map中对应列的值
			Object value = map.get(key);
			// Lets private fields be written. A mapped column missing from the map writes null,
			// which a primitive field rejects with IllegalArgumentException.
			field.setAccessible(true);
			try {
				//将值设置到result对象的对应字段上
				field.set(result, value);
			} catch (IllegalArgumentException e) {
				// Failures are printed and the loop goes on, so the remaining fields are still
				// filled.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将字段名称转换为数据表列名
	 * @param key java中的字段名称，为了和sql表列信息进行校验取得正确的列信息
	 * @return 数据库中的列名，为了发起sql查询时的列名称
	 */
	private String convertFieldToColumn(String key) {
		//遍历当前操作表的所有列
		for(ColumnWrapper column : columns){
			//判断当前列和传入的字段同名
			if(column.getFieldName().equals(key)) {
				// Matches by field name and returns the first column found.
				return column.getColumnName();
			}
		}
		return null;
	}

	/**
	 * 将类名转换为数据表名，这个方法只在构造器里面调用了一次
	 * @return
	 */
	private String pickUpTableName() {
		//默认以类的简单名作为表名
		String result = entityType.getSimpleName();
		//判断当前实体类型是否有Entity注解，有则使用注解中指定的表名
		if(entityType.isAnnotationPresent(Entity.class)) {
			// An empty annotation value keeps the simple class name; for example, class UserInfo
			// maps to table UserInfo.
			Entity entity = entityType.getAnnotation(Entity.class);
			if(!StringUtil.isEmpty(entity.value())) {
				result = entity.value();
			}
		}
		return result;
	}

	/**
	 * 将类中所有字段名称转为数据表中的所有列名组成的列表，这个方法也只在构造器里面调用了
	 * @return
	 */
	private List<ColumnWrapper> pickUpColumns(){
		//开一个装 列名包装类 的集合
		List<ColumnWrapper> result = new ArrayList<ColumnWrapper>();
		//拿到entityType字段
		Field[] fields = entityType.getDeclaredFields();
		for(Field field : fields) {
			String fieldName = null;
			String columnName = null;
			ColumnType columnType = ColumnType.COLUMN;
			Class<?> referenceType = null;
			
			// Key is checked before Column and ForeignKey, so a field with several of these
			// annotations takes the first kind that matches. An empty annotation value falls back
			// to the field name as the column name.
			if(field.isAnnotationPresent(Key.class)) {
				Key key = field.getAnnotation(Key.class);
				fieldName = field.getName();
				columnName = "".equals(key.value()) ? field.getName() : key.value();
				columnType = ColumnType.PRIMARY_KEY;
				//对于主键来说，它不对应任何类型，因此它的类型为null
				referenceType = null;
			} else if (field.isAnnotationPresent(Column.class)){
				Column column = field.getAnnotation(Column.class);
				fieldName = field.getName();
				columnName = "".equals(column.value()) ? field.getName() : column.value();
				columnType = ColumnType.COLUMN;
				referenceType = null;
			} else if (field.isAnnotationPresent(ForeignKey.class)) {
				ForeignKey foreignKey = field.getAnnotation(ForeignKey.class);
				fieldName = field.getName();
				columnName = "".equals(foreignKey.value()) ? field.getName() : foreignKey.value();
				columnType = ColumnType.FOREIGN_KEY;
				// The field's declared type becomes the referenced entity, so a foreign-key field
				// is typed as the related entity class rather than its id.
				referenceType = field.getType();
			}
			//没有映射注解的字段（如serialVersionUID）不对应任何列
			if(fieldName != null) {
				result.add(new ColumnWrapper(fieldName, columnName, columnType, referenceType));
			}
		}
		return result;
	}

}
