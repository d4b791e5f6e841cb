/*
 * Holds one recent-access entry, built from a JSONObject. The constructor parses the "dt" text
 * into a Date with a fixed year-month-day, 24-hour-time pattern.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaUltimosAcessos
{
	private Date data;

	public ListaUltimosAcessos(JSONObject jsonObj) throws JSONException, ParseException
	{
        // The English locale keeps parsing independent of the device's locale settings.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		this.data = Utils.parseJsonDate(jsonObj, "dt", df);

	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}


}
