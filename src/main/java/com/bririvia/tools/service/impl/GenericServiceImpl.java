/*
 * Implements the service contract by forwarding each call to the GenericDao given to the
 * constructor. It adds only a loop for batch delete and builds a PagedList from a count query and
 * a page query.
 */
package com.bririvia.tools.service.impl;

import com.bririvia.tools.dao.GenericDao;
import com.bririvia.tools.service.GenericService;
import com.bririvia.tools.service.PagedList;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 通用服务层操作实现类，实现包括增加、更新、删除、查询等常用操作，建议实现类继承该类 
 * @param <T> 实体类型
 * @param <PK> 实体主键类型
 * @see com.bririvia.tools.service.GenericService
 *
 */
public class GenericServiceImpl<T, PK extends Serializable> implements GenericService<T, PK>{
	/**
	 * Set by subclasses through the protected constructor; every method here ends in a call on it.
	 */
	protected GenericDao<T, PK> genericDao;
	
	protected GenericServiceImpl(GenericDao<T, PK> genericDao) {
		this.genericDao = genericDao;
	}
	
	@Override
	public void add(T t) {
		genericDao.add(t);
	}

	@Override
	public void update(T t) {
		genericDao.update(t);
	}

	@Override
	public void delete(PK id) {
		genericDao.delete(id);
	}

	@Override
	public void delete(PK[] ids) {
		// Deletes one id per DAO call, in array order; an empty array makes no calls.
		for (PK id : ids) {
			genericDao.delete(id);
		}
	}

	@Override
	public T find(PK id) {
		return genericDao.find(id);
	}

	@Override
	public T find(String where, Object... params) {
		return genericDao.find(where, params);
	}

	@Override
	public PagedList<T> findPage(int pageIndex, int pageSize) {
		return findPage(pageIndex, pageSize, "", "");
	}
	
	@Override
	public PagedList<T> findPage(int pageIndex, int pageSize, String where, String orderBy, Object... params) {
		// Counts with the same where and params before fetching the page, and PagedList derives
		// the page total and clamps the index from that count.
		long totalCount = genericDao.totalCount(where, params);
		List<T> pages = genericDao.findPage(pageIndex, pageSize, where, orderBy, params);
		return new PagedList<T>(pageIndex, pageSize, totalCount, pages);
	}

	@Override
	public List<T> findAll() {
		return genericDao.findAll();
	}

	@Override
	public List<T> findAll(String where, String orderBy, Object... params) {
		return genericDao.findAll(where, orderBy, params);
	}

}
