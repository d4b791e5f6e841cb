package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import java.io.Serializable;

public interface GenericOut extends Serializable {
	// Marker interface. Serializable is provided here to force all
	// classes implementing this interface to also implement it.
}
