/*
 * Data access for Dept keyed by Integer, entirely inherited behaviour.
 */
package com.bririvia.example;

import com.bririvia.tools.dao.impl.GenericDaoImpl;

public class DeptDao extends GenericDaoImpl<Dept, Integer> {
}
