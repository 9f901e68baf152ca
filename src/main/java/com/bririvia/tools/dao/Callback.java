package com.bririvia.tools.dao;

import java.sql.ResultSet;

/**
 * 查询结果集回调客户端代码接口
 *
 */
public interface Callback {
	/**
	 * 对数据结果进行处理的方法，返回值可自由选择，最后作为DbUtil.executeQuery方法的结果Object
	 * @param rs
	 * @return 方法最后的执行结果
	 * @throws Exception
	 */
	<T> T execute(ResultSet rs) throws Exception;
}
