/*
 * Carries the list of MotivoTransferencia entries under JSON key "lm". The list starts empty, so
 * an unset list serializes as [].
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MotivosTransferenciaOut implements GenericOut {

    List<MotivoTransferencia> listaMotivos = new ArrayList<MotivoTransferencia>();

    @JsonProperty("lm")
    public List<MotivoTransferencia> getListaMotivos() {
        return listaMotivos;
    }

    @JsonSetter("lm")
    public void setListaMotivos(List<MotivoTransferencia> listaMotivos) {
        this.listaMotivos = listaMotivos;
    }

	@Override
	public String toString() {
		// Logs at most the first ten entries. With 25 reasons, Math.min(25, 10) gives subList(0,
		// 10); with 3 reasons all 3 print; a null list prints "null".
		return String.format("MotivosTransferenciaOut [listaMotivos=%s]", listaMotivos != null ? listaMotivos.subList(0, Math.min(listaMotivos.size(), 10))  : null);
	}
    
    
}
