/*
 * Builds a calendar of allowed dates from a JSON object: a minimum and maximum date, a list of
 * unavailable days and a weekend flag. Every date in the payload uses the single "yyyy-MM-dd
 * HH:mm:ss" English-locale formatter, shared by Utils.parseJsonDate and the list loop. The
 * no-argument constructor leaves the dates and list null and the flag false.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class CalendarioOperacoesOut implements GenericOut {

	private Date dataMaxima;
	private Date dataMinima;
	private List<Date> listaDiasIndesponiveis;
	private boolean indicadorFimSemanaIndisponiveis;

	public CalendarioOperacoesOut() {
	}

	public CalendarioOperacoesOut(JSONObject jsonObj)
			throws ParseException, JSONException {
		// A new formatter on each construction; the pattern carries no zone, so values are read in
		// the default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.ENGLISH);

		this.dataMaxima = Utils.parseJsonDate(jsonObj, "maxd", df);
		this.dataMinima = Utils.parseJsonDate(jsonObj, "mind", df);
		// Created before the array is read, so it is empty rather than null when "lud" is absent.
		this.listaDiasIndesponiveis = new ArrayList<Date>();

		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lud");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// Each entry is parsed directly, so one malformed string throws ParseException and
				// aborts the whole constructor.
				listaDiasIndesponiveis.add(df.parse(auxArray.getString(i)));
			}
		}
		// Read last, after the list; its value does not depend on the dates.
		this.indicadorFimSemanaIndisponiveis = Utils.parseJsonBoolean(jsonObj,
				"iwu");
	}

	public Date getDataMaxima() {
		return dataMaxima;
	}

	public Date getDataMinima() {
		return dataMinima;
	}

	public List<Date> getListaDiasIndesponiveis() {
		return listaDiasIndesponiveis;
	}

	public boolean isIndicadorFimSemanaIndisponiveis() {
		return indicadorFimSemanaIndisponiveis;
	}

	public void setDataMaxima(Date dataMaxima) {
		this.dataMaxima = dataMaxima;
	}

	public void setDataMinima(Date dataMinima) {
		this.dataMinima = dataMinima;
	}

	public void setIndicadorFimSemanaIndisponiveis(
			boolean indicadorFimSemanaIndisponiveis) {
		this.indicadorFimSemanaIndisponiveis = indicadorFimSemanaIndisponiveis;
	}

	public void setListaDiasIndesponiveis(List<Date> listaDiasIndesponiveis) {
		this.listaDiasIndesponiveis = listaDiasIndesponiveis;
	}

}
