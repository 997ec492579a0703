/*
 * Empty marker interface for the phone DAO, Serializable through BaseDao.
 */
package br.delon.operadora.auxiliar.dao;

public interface TelefoneDao extends BaseDao {
}
