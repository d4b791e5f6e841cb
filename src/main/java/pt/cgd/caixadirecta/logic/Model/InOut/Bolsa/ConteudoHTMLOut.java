package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Response holding HTML content, exposed under the key "html", and an extra string read from the
 * key "xtra".
 */
public class ConteudoHTMLOut implements GenericOut
{	
	private static final long serialVersionUID = 6948278983748607397L;
		private String conteudo;
		private String extra;		
		
		@JsonProperty("html")
		public String getConteudo()
		{
			return conteudo;
		}
		
		@JsonSetter("xtra")
		public void setExtra(String extra)
		{
			// Stores whatever "xtra" carries, null included, and getExtra returns it unchanged.
			this.extra = extra;
		}
		
		public String getExtra()
		{
			return this.extra;
		}
	
}
