/*
 * Reads one date from the "dl" key of a JSON reply at construction time and keeps it as a
 * java.util.Date.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Conteudos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DataLiteraisOut implements GenericOut {
	private Date data;
	
	public DataLiteraisOut(JSONObject jsonObj) throws ParseException {
		// The pattern expects a 24-hour time with seconds. The English locale makes parsing
		// independent of the device locale, and a ParseException from the parse reaches the
		// caller.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		data = Utils.parseJsonDate(jsonObj, "dl", df);
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}
	
}
