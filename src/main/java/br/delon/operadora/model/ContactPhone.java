/*
 * A serializable record of one contact phone number, with its ids, its current and previous
 * carriers and the time it was last updated. It is filled either from a database cursor row or
 * from the three ids and the number. The second way leaves the carrier and date fields null until
 * their setters are called.
 */
package br.delon.operadora.model;

import android.database.Cursor;

import br.delon.operadora.carrier.CarrierCode;
import br.delon.operadora.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class ContactPhone implements Serializable {
	private Integer agendaId = null;
	private Integer contactId = null;
	private Integer phoneId = null;
	private String number = null;
	private CarrierCode currentCarrier = null;
	private Date updatedAt = null;
	private CarrierCode previousCarrier = null;
	
	
	public ContactPhone() {
		super();
	}

	/**
	 * The cursor must be on a row holding the columns named below. Carrier ids go through
	 * CarrierCode.fromCode. A date string that DateUtils cannot parse ends construction with a
	 * ParseException.
	 */
	public ContactPhone(Cursor c) throws ParseException {
		this();
		// getInt results are boxed into the Integer fields, so this path never leaves an id null,
		// unlike the four-argument constructor.
		this.agendaId = c.getInt(c.getColumnIndex("idTelefoneAgenda"));
		this.contactId = c.getInt(c.getColumnIndex("idContato"));
		this.phoneId = c.getInt(c.getColumnIndex("idTelefone"));
		
		this.number = c.getString(c.getColumnIndex("numTelefone"));

		this.currentCarrier = CarrierCode.fromCode(c.getInt(c.getColumnIndex("idOperadoraAtual")));
		this.updatedAt = DateUtils.parseDateTime(c.getString(c.getColumnIndex("dataHoraAtualizacao")));
		this.previousCarrier = CarrierCode.fromCode(c.getInt(c.getColumnIndex("idOperadoraAntiga")));
	}
	
	public ContactPhone(Integer agendaId, Integer contactId, Integer phoneId, String number) {
		this();
		this.agendaId = agendaId;
		this.contactId = contactId;
		this.phoneId = phoneId;
		this.number = number;
	}
	
	public Integer getAgendaId() {
		return agendaId;
	}
	
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	public void setCurrentCarrier(CarrierCode currentCarrier) {
		this.currentCarrier = currentCarrier;
	}
	
	public Integer getContactId() {
		return contactId;
	}
	
	public void setPreviousCarrier(CarrierCode previousCarrier) {
		this.previousCarrier = previousCarrier;
	}
	
	public Integer getPhoneId() {
		return phoneId;
	}
	
	public String getNumber() {
		return number;
	}
	public CarrierCode getCurrentCarrier() {
		return currentCarrier;
	}
	
	public Date getUpdatedAt() {
		return updatedAt;
	}
	
	public CarrierCode getPreviousCarrier() {
		return previousCarrier;
	}
}
