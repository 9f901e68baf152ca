/*
 * Entity mapped to user_info whose name and age carry rules that Validation checks before saving,
 * and whose dept field holds a whole referenced Dept row stored through the dept_id column.
 */
package com.bririvia.example;

import com.bririvia.tools.dao.internal.annotation.Column;
import com.bririvia.tools.dao.internal.annotation.Entity;
import com.bririvia.tools.dao.internal.annotation.ForeignKey;
import com.bririvia.tools.dao.internal.annotation.Key;
import com.bririvia.tools.validation.RangeValidator;
import com.bririvia.tools.validation.RequiredValidator;

import java.util.Date;

/**
 * 用户实体，dept列为部门表的主键dept_id
 */
@Entity("user_info")
public class UserInfo {
	@Key
	private Integer id;
	/**
	 * An empty name fails the required check, as ValidationTest shows for an empty string.
	 */
	@Column("user_name")
	@RequiredValidator("姓名必填")
	private String userName;
	/**
	 * A null age passes this range check, so only out-of-range values such as 0 or 151 are
	 * rejected.
	 */
	@Column("user_age")
	@RangeValidator(value = "年龄须在1到150之间", min = 1, max = 150)
	private Integer userAge;
	@Column
	private Date birthday;
	/**
	 * The controller fills this with a loaded Dept through setDept, the only setter here.
	 */
	@ForeignKey("dept_id")
	private Dept dept;

	public Integer getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public Integer getUserAge() {
		return userAge;
	}

	public Date getBirthday() {
		return birthday;
	}

	public Dept getDept() {
		return dept;
	}

	public void setDept(Dept dept) {
		this.dept = dept;
	}
}
