/*
 * A carrier paired with a display label and a flag saying whether it is selected.
 */
package br.delon.operadora.model;

import br.delon.operadora.carrier.CarrierCode;

public class OperatorChoice {
	private CarrierCode carrier;
	private String label;
	private boolean selected;
	
	public CarrierCode getCarrier() {
		return carrier;
	}
	public void setCarrier(CarrierCode carrier) {
		this.carrier = carrier;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
