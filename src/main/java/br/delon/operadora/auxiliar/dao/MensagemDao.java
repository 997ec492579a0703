/*
 * Empty marker interface for the message DAO, Serializable through BaseDao.
 */
package br.delon.operadora.auxiliar.dao;

public interface MensagemDao extends BaseDao {
}
