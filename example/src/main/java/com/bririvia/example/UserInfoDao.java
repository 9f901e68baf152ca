/*
 * Data access for UserInfo keyed by Integer, entirely inherited behaviour.
 */
package com.bririvia.example;

import com.bririvia.tools.dao.impl.GenericDaoImpl;

public class UserInfoDao extends GenericDaoImpl<UserInfo, Integer> {
}
