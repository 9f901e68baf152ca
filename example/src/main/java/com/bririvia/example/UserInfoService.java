/*
 * Service for UserInfo, built over its own UserInfoDao for all persistence.
 */
package com.bririvia.example;

import com.bririvia.tools.service.impl.GenericServiceImpl;

public class UserInfoService extends GenericServiceImpl<UserInfo, Integer> {
	public UserInfoService() {
		super(new UserInfoDao());
	}
}
