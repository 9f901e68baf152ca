/*
 * Gives subclasses a reflection-driven CRUD layer. The constructor reads the entity class from the
 * subclass's generic superclass and builds one DefaultCommandBuilder. Each method adds the
 * caller's condition, ordering or paging to that builder's generated SQL and hands the result to
 * DbUtil. Queries pass a Callback that turns the ResultSet into results: BeanCallback for one row,
 * BeansCallback for many, and an inline one for counts. Both bean callbacks fill plain columns
 * from the row, then run a nested primary-key query for each foreign-key column, so referenced
 * entities load recursively.
 */
package com.bririvia.tools.dao.impl;

import com.bririvia.tools.dao.Callback;
import com.bririvia.tools.dao.GenericDao;
import com.bririvia.tools.dao.internal.ColumnWrapper;
import com.bririvia.tools.dao.internal.CommandBuilder;
import com.bririvia.tools.dao.internal.DefaultCommandBuilder;
import com.bririvia.tools.util.DbUtil;
import com.bririvia.tools.util.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GenericDao接口泛型声明为 T（table）PK（primary key）<br>
 * 
 *
 * @param <T> 实体类泛型
 * @param <PK> 实体类主键泛型
 */
public abstract class GenericDaoImpl<T, PK> implements GenericDao<T, PK> {
	/**
	 * 这里的commandBuilder是表的动态信息，它真正的实现内容放在了DefaultCommandBuilder类中
	 */
	private CommandBuilder commandBuilder;

	/**
	 * Maps every row to a new entity. It starts from the DAO's builder and swaps only its own copy
	 * during foreign-key lookups, leaving the DAO's shared builder untouched.
	 */
	class BeansCallback implements Callback {
		//每次查询用自己的commandBuilder，查外键时只更换这里的，不动DAO共用的那个
		private CommandBuilder commandBuilder = GenericDaoImpl.this.commandBuilder;

		/**
		 * 将结果集中的多行封装成Bean并组成Bean的List返回。
		 */
		@Override
		public List<T> execute(ResultSet rs) throws Exception {
			List<T> result = new ArrayList<T>();
			while(rs.next()) {
				// The field holds the DAO's builder at this point, because the foreign-key loop
				// restores it before the next row.
				T bean = ReflectUtil.newInstance(commandBuilder.getEntityType());
				Map<String,Object> map = new HashMap<String,Object>();
				
				List<ColumnWrapper> columns = commandBuilder.getNonForeignKeyColumns();
				for(ColumnWrapper property : columns) {
					//以列名为key，取出该列的值
					map.put(property.getColumnName(), rs.getObject(property.getColumnName()));
				}
				// Non-foreign-key columns include the primary key, so the id is filled here.
				// Foreign-key fields are also written, but with null because their columns were
				// never put in the map; the loop below then overwrites them.
				commandBuilder.setColumnValues(bean, map);
				
				List<ColumnWrapper> foreignKeyColumns = commandBuilder.getForeignKeyColumns();
				for(ColumnWrapper property : foreignKeyColumns) {
					CommandBuilder back_commandBuilder = commandBuilder;
					// Points the builder at the referenced entity, so that table's select and
					// primary-key column build the lookup. It must be restored afterwards, or
					// later columns and rows would map against the wrong table.
					commandBuilder = new DefaultCommandBuilder(property.getReferenceTable().getEntityType());

					Object id = rs.getObject(property.getColumnName());
					String sql = commandBuilder.getSelectCommand();
					sql += " where " + commandBuilder.getPrimaryKeyColumnName() + " = ? ";
					

					// The field is looked up on the owning entity through the saved builder, since
					// the field variable now holds the referenced type's builder.
					Field field = back_commandBuilder.getEntityType().getDeclaredField(property.getFieldName());
					field.setAccessible(true);
					// Runs a separate query with a nested BeanCallback, which repeats the same
					// mapping and so also loads the referenced entity's own foreign keys.
					field.set(bean, DbUtil.executeQuery(sql, new BeanCallback(commandBuilder), id));
					
					//将commandBuilder改回去
					commandBuilder = back_commandBuilder;
				}
				result.add(bean);
			}
			return result;
		}
	}
	/*
	 * 子类继承时给出父类泛型的实参，这里通过反射取得实体类型
	 */
	protected GenericDaoImpl() {
		//得到父类GenericDaoImpl<UserInfo,Integer>泛型实参数组，ParameterizedType类代表了父类参数化类型的信息，就是泛型实参
		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
		//T泛型就是GenericDaoImpl<T,PK>的第0号参数
		Class<?> entityType = (Class<?>) type.getActualTypeArguments()[0];
		//实现CommandBuilder的唯一实现类DefaultCommandBuilder。它实现了表的动态信息分析，所有的内容都有在里面实现
		commandBuilder = new DefaultCommandBuilder(entityType);
	}

	/**
	 * The insert command and its parameter array both come from the same non-primary-key column
	 * list, so placeholders and values line up one to one.
	 */
	@Override
	public void add(T obj) {
		String sql = commandBuilder.getInsertCommand();
		Object[] params = commandBuilder.getInsertParameters(obj);
		Object id = DbUtil.executeInsertCommand(sql, params);
		//由于insert指令执行后会返回主键ID值，所以得把返回回来的主键ID值set到实体的主键字段里面，用于反映插入之后的ID值
		ReflectUtil.setFieldValue(obj, commandBuilder.getPrimaryKeyFieldName(), id);
	}

	/**
	 * Parameters are the non-key values followed by the primary key, matching the set list and
	 * then the trailing where placeholder.
	 */
	@Override
	public void update(T obj) {
		String sql = commandBuilder.getUpdateCommand();
		Object[] params = commandBuilder.getUpdateParameters(obj);
		DbUtil.executeCommand(sql, params);
	}

	/**
	 * The single id fills the where placeholder of the delete command.
	 */
	@Override
	public void delete(PK id) {
		String sql = commandBuilder.getDeleteCommand();
		DbUtil.executeCommand(sql, id);
	}

	/**
	 * Appends a primary-key where clause to the full-column select and maps at most the first row.
	 */
	@Override
	public T find(PK id) {
		String sql = commandBuilder.getSelectCommand();
		sql += " where " + commandBuilder.getPrimaryKeyColumnName() + " = ? ";
		return DbUtil.executeQuery(sql, new BeanCallback(commandBuilder), id);
	}

	/**
	 * The condition is pasted after the table name, so it can hold a where clause and ordering
	 * whose placeholders match args. Only the first returned row becomes the result.
	 */
	@Override
	public T find(String condition, Object... args) {
		String sql = commandBuilder.getSelectCommand();
		sql += " " + condition + " ";
		return DbUtil.executeQuery(sql, new BeanCallback(commandBuilder), args);
	}

	/**
	 * An empty condition and order leave a plain select of every row.
	 */
	@Override
	public List<T> findAll() {
		return findAll("", "");
	}

	@Override
	public List<T> findAll(String condition, String orderBy, Object... args) {
		String sql = commandBuilder.getSelectCommand();
		sql += " " + condition + " " + orderBy + " ";
		return DbUtil.executeQuery(sql, new BeansCallback(), args);
	}
	
	/**
	 * An empty condition counts the whole table.
	 */
	@Override
	public long totalCount() {
		return totalCount("");
	}

	@Override
	public List<T> findPage(int pageIndex, int pageSize) {
		return findPage(pageIndex, pageSize, "","");
	}
	
	/**
	 * Builds select count(*) from the table plus the condition. The callback reads column 1 of the
	 * first row and returns 0 when there is no row.
	 */
	@Override
	public long totalCount(String condition, Object... args) {
		String sql = "select count(*) from " + commandBuilder.getTableName() + " " + condition + " ";
		return DbUtil.executeQuery(sql, new Callback() {
			@Override
			public Long execute(ResultSet rs) throws Exception {
				Long result = 0L;
				if(rs.next()) {
					result = rs.getLong(1);
				}
				return result;
			}
		}, args);
	}

	/**
	 * Uses the limit offset,count form with offset (pageIndex - 1) * pageSize, so pages start at
	 * 1; for example, pageIndex 3 with pageSize 10 gives limit 20,10, which is rows 21 to 30.
	 */
	@Override
	public List<T> findPage(int pageIndex, int pageSize, String condition, String orderBy,Object... args) {
		String sql = commandBuilder.getSelectCommand();
		sql += " " + condition + " "+ orderBy + " limit " + (pageIndex - 1) * pageSize + "," + pageSize + " ";
		return DbUtil.executeQuery(sql, new BeansCallback(), args);
	}
	
	/**
	 * Maps only the first row. It takes its builder as an argument, so the same class serves the
	 * DAO's own table and any referenced table in a foreign-key lookup.
	 */
	class BeanCallback implements Callback {
		//查询所用的commandBuilder，外键查询时传入关联表的
		private CommandBuilder commandBuilder;

		BeanCallback(CommandBuilder commandBuilder) {
			this.commandBuilder = commandBuilder;
		}

		/**
		 * 将结果集中的一行封装成Bean；对于外键，临时更换commandBuilder再去跑sql，将查询到的外键对象反射到当前对象中
		 */
		@Override
		public T execute(ResultSet rs) throws Exception {

			// Stays null when the query returns no rows; that null is what find returns and what a
			// foreign-key field receives.
			T result = null;
			//只查一条记录
			if(rs.next()) {
				//newInstance返回一个实体对象
				result = ReflectUtil.newInstance(commandBuilder.getEntityType());
				//列名作为key / 字段值作为value
				Map<String,Object> map = new HashMap<String,Object>();
				/**
				 * 对于sql表中普通数据类型的列，先将其列名和该列对应的值放入map集合，之后再统一set到result对象中
				 */
				List<ColumnWrapper> columns = commandBuilder.getNonForeignKeyColumns();
				for(ColumnWrapper property : columns) {
					//以列名为key，取出该列的值
					map.put(property.getColumnName(), rs.getObject(property.getColumnName()));
				}
				//将map中的值设置到result对象中，此时非外键字段已经赋值
				commandBuilder.setColumnValues(result, map);
				
				/**
				 * 对于sql表中的外键关联的实体类，有两种情况：
				 * ①可能替换后的结果表中还有外键
				 * ②可能替换后的结果表中没有外键
				 */
				List<ColumnWrapper> foreignKeyColumns = commandBuilder.getForeignKeyColumns();
				for(ColumnWrapper property : foreignKeyColumns) {
					//在此处，将值暂存
					CommandBuilder back_commandBuilder = commandBuilder;
					//在此处，新new了commandBuilder并将外键实体进行实例化【即sql查询的表名更换】
					commandBuilder = new DefaultCommandBuilder(property.getReferenceTable().getEntityType());
					//从当前结果集的外键列中取得关联实体的主键值
					Object id = rs.getObject(property.getColumnName());
					//取得关联表的查询指令
					String sql = commandBuilder.getSelectCommand();
					sql += " where " + commandBuilder.getPrimaryKeyColumnName() + " = ? ";
					
					//取到要反射的域
					Field field = back_commandBuilder.getEntityType().getDeclaredField(property.getFieldName());
					field.setAccessible(true);
					//这里会递归执行DbUtil.executeQuery(sql,new BeanCallback(commandBuilder))，查询出外键对象
					field.set(result, DbUtil.executeQuery(sql, new BeanCallback(commandBuilder), id));
					//将commandBuilder改回去
					commandBuilder = back_commandBuilder;
				}
			}
			return result;
		}
	}
	
}
