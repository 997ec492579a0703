/*
 * Marker interface for the DAOs; it adds only Serializable.
 */
package br.delon.operadora.auxiliar.dao;

import java.io.Serializable;

public interface BaseDao extends Serializable {
}
