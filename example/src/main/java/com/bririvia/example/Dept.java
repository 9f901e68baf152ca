/*
 * Entity mapped to the dept table, with dept_id as its key column and dept_name as a plain column,
 * exposed read-only through getters.
 */
package com.bririvia.example;

import com.bririvia.tools.dao.internal.annotation.Column;
import com.bririvia.tools.dao.internal.annotation.Entity;
import com.bririvia.tools.dao.internal.annotation.Key;

/**
 * 部门实体
 */
@Entity("dept")
public class Dept {
	@Key("dept_id")
	private Integer deptId;
	@Column("dept_name")
	private String deptName;

	public Integer getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}
}
