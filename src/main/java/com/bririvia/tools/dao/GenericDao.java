package com.bririvia.tools.dao;

import java.util.List;

/**
 * 通用的数据访问接口
 * @param <T> 实体类泛型
 * @param <PK> 实体类主键泛型
 */
public interface GenericDao<T,PK> {
	/**
	 * 添加一条记录
	 * @param obj 实体对象
	 */
	void add(T obj);
	
	/**
	 * 修改一条记录
	 * @param obj 实体对象
	 */
	
	void update(T obj);
	/**
	 * 删除一条记录
	 * @param id  主键的实参，删除时以主键为依据
	 */
	
	void delete(PK id);
	/**
	 * 通过主键查询指定记录
	 * @param id 主键的实参，查询时以主键为依据
	 * @return 实体对象
	 */
	T find(PK id);
	
	/**
	 * 查询符合条件的指定记录
	 * @param condition 查询语句限定条件，可以从where字句开始包含，也可以包含排序条件，例如 order by id desc
	 * @param args  查询条件参数实参，要与查询条件为查询赋值一一对应
	 * @return
	 */
	T find(String condition,Object... args);
	
	/**
	 * 查询表中所有的记录
	 * @return
	 */
	List<T> findAll();
	
	/**
	 * Lists rows of the table matching condition, with orderBy appended after it. Both strings go
	 * into the SQL as they are, so values belong in args bound to ? placeholders. Empty strings
	 * return every row.
	 */
	List<T> findAll(String condition, String orderBy, Object... args);
	
	/**
	 * 获取表中的记录数
	 * @return 
	 */
	long totalCount();
	
	/**
	 * 按分页要求分批获得表中的有限条记录
	 * @param pageIndex 要查询的页码
	 * @param pageSize 每页的记录数
	 * @return
	 */
	List<T> findPage(int pageIndex,int pageSize);
	
	/**
	 * 获取表中符合条件的记录数
	 * @param condition 查询语句限定条件，可以从where字句开始包含，例如 where id = ? and XXX = ?
	 * @param args 查询条件参数实参，要与查询条件的?占位符一一对应
	 * @return 当前符合条件的表记录总数
	 */
	long totalCount(String condition,Object... args);
	
	/**
	 * 按分页要求分批获得表中的符合条件有限条记录
	 * @param pageIndex 要查询的页码
	 * @param pageSize 每页的记录数
	 * @param condition 查询语句限定条件，可以从where字句开始包含
	 * @param orderBy 排序条件，例如 order by id desc
	 * @param args 查询条件参数实参，要与查询条件的?占位符一一对应
	 * @return
	 */
	List<T> findPage(int pageIndex,int pageSize,String condition, String orderBy,Object... args);
}
