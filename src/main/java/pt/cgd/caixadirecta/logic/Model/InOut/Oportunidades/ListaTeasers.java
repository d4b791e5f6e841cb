/*
 * Builds one teaser from JSON, taking its id from "cid" and its description from "des". It
 * rewrites the image URL and loads the picture while the constructor runs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;
import pt.cgd.caixadirecta.utils.GeneralUtils;

public class ListaTeasers {
	private int id;
	private String descritivo;
	private Drawable image;
	
	public ListaTeasers(JSONObject jsonObj){
		id = Utils.parseJsonInt(jsonObj, "cid");
		descritivo = Utils.parseJsonString(jsonObj, "des");
		
		// Replaces each "/it/", "/is/", "/at/" and "/as/" segment with "/w8/", so "x/it/y.png"
		// becomes "x/w8/y.png". A non-null "url" is required.
		String urlAuxString = Utils.parseJsonString(jsonObj, "url").replace("/it/", "/w8/").replace("/is/", "/w8/").replace("/at/", "/w8/").replace("/as/", "/w8/");
		// The drawable is fetched once here and then only returned by getImage.
		image = GeneralUtils.drawableFromUrl(urlAuxString);
	}
	
	public String getDescritivo() {
		return descritivo;
	}
	public Drawable getImage(){
		return image;
	}
	
	public int getId() {
		return id;
	}

}
