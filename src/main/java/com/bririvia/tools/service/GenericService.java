package com.bririvia.tools.service;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 通用服务层操作接口，定义了常用的服务方法，具体的服务方法由实现类完成
 * @param <T>
 *            实体类型
 * @param <PK>
 *            实体主键类型
 *
 */
public interface GenericService<T, PK extends Serializable> {
	/**
	 * 添加实体
	 * 
	 * @param t            实体
	 */
	void add(T t);

	/**
	 * 更新实体
	 * 
	 * @param t            实体
	 */
	void update(T t);

	/**
	 * 按主键删除实体
	 * 
	 * @param id           主键值
	 */
	void delete(PK id);

	/**
	 * 批量按主键删除实体
	 * 
	 * @param ids          主键值
	 */
	void delete(PK[] ids);

	/**
	 * 按主键查询实体
	 * 
	 * @param id           主键值
	 * @return 实体对象
	 */
	T find(PK id);

	/**
	 * 按条件查找实体，将返回多元组集合中的第一个实体，若不存在则返回null
	 * 
	 * @param where        查询条件
	 * @param params       参数集合
	 * @return 实体对象
	 */
	T find(String where, Object... params);

	/**
	 * 分页查询实体列表
	 * 
	 * @param pageIndex    页索引
	 * @param pageSize     页宽度
	 * @return PagedList分页列表
	 */
	PagedList<T> findPage(int pageIndex, int pageSize);

	/**
	 * 分页查询实体列表
	 * 
	 * @param pageIndex    页索引
	 * @param pageSize     页宽度
	 * @param where        查询条件
	 * @param orderBy      排序方式
	 * @param params       参数集合
	 * @return PagedList分页列表
	 */
	PagedList<T> findPage(int pageIndex, int pageSize, String where, String orderBy, Object... params);

	/**
	 * 查询所有实体
	 * 
	 * @return 实体对象
	 */
	List<T> findAll();

	/**
	 * 查询所有实体列表
	 * 
	 * @param where        查询条件
	 * @param orderBy      排序方式
	 * @param params       参数集合
	 * @return 实体对象
	 */
	List<T> findAll(String where, String orderBy, Object... params);
}
