/*
 * Talks to a SOAP web service for branch listings, mobile URLs and banners. Each public call fills
 * a fixed XML envelope, swaps enum values into its %NAME% placeholders, sends it through
 * SoapInvoke.callSOAPServer, and reads the reply with a namespace-aware DOM parser. Both branch
 * calls pass the reply to handleAgenciasResult, which maps each Agencia element's children onto an
 * Agencia. Every public call catches any exception, logs it at debug level and returns null, and a
 * null or empty reply also gives null. Instances hold no state, so calls may be made in any order.
 */
package pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.Agencia;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.SoapWebserviceInvoke.SoapInvoke;

public class Caixatec {

	private static final String TAG = "Caixatec";

	public Caixatec() {
	}

	// enums
	
	public static enum DEVICES {
		/**
		 * The requests send the value string, not the constant name; for example IOS sends "iOS"
		 * and SMARTPHONE sends "Smartphone".
		 */
		ANDROID("Android"), 
		IOS("iOS"), 
		SMARTPHONE("Smartphone"), 
		TABLET("Tablet");
		
		private final String value;

		private DEVICES(String value) {
			this.value=value;
		}

		public String getValue() {
			return value;
		}
	};
	
	public static enum ORIENTATION {
		/**
		 * Used only by getBanners, where the value fills the orientation element.
		 */
		PORTRAIT("Portrait"), 
		LANDSCAPE("Landscape");
		
		private final String value;

		private ORIENTATION(String value) {
			this.value=value;
		}

		public String getValue() {
			return value;
		}
	};
	
	public static enum SOURCES {
		/**
		 * The value fills the source element in getMobileUrl and getBanners; POLITICAPRIVACIDADE,
		 * for instance, sends "PoliticaPrivacidade".
		 */
		AJUDA("Ajuda"), 
		CONTACTOS("Contactos"),
		SIMULADORES("Simuladores"),
		SEGURANCA("Seguranca"),
		PRECARIO("Precario"),
		POLITICAPRIVACIDADE("PoliticaPrivacidade"),
		VIDEO("Video"),
		HP("HP");
		
		private final String value;

		private SOURCES(String value) {
			this.value=value;
		}

		public String getValue() {
			return value;
		}
	};
	
	// calls
	
	/**
	 * Get the agencias locations
	 * 
	 * @return the agencias as a list OR <b>null</b> if an error occur
	 */
	public List<Agencia> getAgencias() {
	
		// Starting at null means a failed call or an empty reply returns null. An empty list means
		// instead that the reply parsed but held no Agencia elements.
		List<Agencia> listaAgencias = null;
		
		try {
			
			String esqueletoGetAgencias="<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "  <soap:Body>"
					+ "    <GetALLAgencias xmlns=\"http://mobileapp.example/MobileAppWebServices\" />"
					+ "  </soap:Body></soap:Envelope>";		
			
			String result=SoapInvoke.callSOAPServer(esqueletoGetAgencias);
			
			if (result!=null && !result.isEmpty()) {
				
				// Parsing can throw, including NumberFormatException for a bad id or UO; the catch
				// below turns this into a null result.
				listaAgencias = handleAgenciasResult(result);
			}
			
			}
			catch (Exception e) {
				Log.d(this.getClass().getName(), "Method " + "getAgencias" , e);
			}

		return listaAgencias;
		
	}
	

	/**
	 * Obtem o URL de determinado source/device
	 * 
	 * @param os
	 * @param source
	 * @return the url as a string OR <b>null</b> if an error occur
	 */
	public MobileUrlOut getMobileUrl(DEVICES os, SOURCES source) {
	
		MobileUrlOut out= null;
		
		try {
		
			String esqueletoGetMobileUrl="<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "  <soap:Body>"
					+ "    <GetMobileUrl xmlns=\"http://mobileapp.example/MobileAppWebServices\">"
					+ "      <os>%OS%</os>"
					+ "\t\t <source>%SOURCE%</source>"
					+ "    </GetMobileUrl>"
					+ "  </soap:Body></soap:Envelope>";		
					
			// Placeholders must be replaced before sending, or the server receives the literal
			// %OS% text. The enum values contain only letters, so they go into the XML without
			// escaping.
			esqueletoGetMobileUrl=esqueletoGetMobileUrl.replace("%OS%", os.getValue());
			esqueletoGetMobileUrl=esqueletoGetMobileUrl.replace("%SOURCE%", source.getValue());
								
			String result=SoapInvoke.callSOAPServer(esqueletoGetMobileUrl);

			if (result!=null && !result.isEmpty()) {
				
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				// Malformed reply XML throws a SAXException here, which the catch below turns into
				// a null result.
				Document doc = builder.parse(new InputSource(new StringReader(result)));  

				// cria resposta
				out= new MobileUrlOut();				

				// url
				NodeList responseMobileUrl = doc.getElementsByTagName("GetMobileUrlResponse");
				// Each matching element overwrites the URL, so the last one wins. getTextContent
				// joins all descendant text, including whitespace, so the URL is the response's
				// whole text content. If no element matches, the returned object keeps whatever
				// URL a fresh MobileUrlOut holds.
				for (int i=0; i<responseMobileUrl.getLength(); i++) {

					Node resultadoMobileUrl = responseMobileUrl.item(i);

					out.setUrl(resultadoMobileUrl.getTextContent());
				}

			}
		}
		catch (Exception e) {
			Log.d(this.getClass().getName(), "Method " + "getMobileUrl" , e);
		}

		return out;
		
	}
	

	/**
	 * Obtem os banners de determinado device/orientation/source
	 * 
	 * @param device
	 * @param orientation
	 * @param source
	 * @return the banners as a string, each one preceded by # and its values followed by ; OR <b>null</b> if an error occur
	 */
	public MobileUrlOut getBanners(DEVICES device, ORIENTATION orientation, SOURCES source) {
	
		MobileUrlOut out= null;
		
		try {
		
			String esqueletoGetBanners="<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "  <soap:Body>"
					+ "    <GetBanners xmlns=\"http://mobileapp.example/MobileAppWebServices\">"
					+ "      <device>%DEVICE%</device>"
					+ "      <orientation>%ORIENTATION%</orientation>"
					+ "\t\t <source>%SOURCE%</source>"
					+ "    </GetBanners>"
					+ "  </soap:Body></soap:Envelope>";		
					
			esqueletoGetBanners=esqueletoGetBanners.replace("%DEVICE%", device.getValue());
			esqueletoGetBanners=esqueletoGetBanners.replace("%ORIENTATION%", orientation.getValue());
			esqueletoGetBanners=esqueletoGetBanners.replace("%SOURCE%", source.getValue());
								
			String result=SoapInvoke.callSOAPServer(esqueletoGetBanners);

			if (result!=null && !result.isEmpty()) {
								
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(new InputSource(new StringReader(result)));  

				// cria resposta
				out= new MobileUrlOut();				

				// banners
				NodeList responseBanners = doc.getElementsByTagName("Banner");
				
				// Each Banner element appends "#" and then each child's text followed by ";". For
				// example, banners with children a,b and then c append "#a;b;#c;" to the value
				// getUrl returns on the fresh object.
				for (int i=0; i<responseBanners.getLength(); i++) {

					out.setUrl(out.getUrl() + "#");
					// um por vez
					for (int j = 0; j < responseBanners.item(i).getChildNodes().getLength(); j++) {
						// value;value...
						Node item = responseBanners.item(i).getChildNodes().item(j);

						// Whitespace text nodes between child elements are children too, so they
						// add their own entries followed by ";".
						out.setUrl(out.getUrl() + item.getTextContent() + ";");

					}
				}

			}
			
		}
		catch (Exception e) {
			Log.d(this.getClass().getName(), "Method " + "getBanners" , e);
		}

		return out;
		
	}
	
	/**
	 * Get the agencias locations that were modified in the last month
	 * 
	 * @param dataUltimaActualizacao not used; the date sent is always one month before now
	 * @return the agencias as a list OR <b>null</b> if an error occur
	 */
	public List<Agencia> getModifiedAgencias(Date dataUltimaActualizacao) {
	
		List<Agencia> listaAgencias = null;
		
		try {
			
			String esqueletoModifiedAgencias="<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "  <soap:Body>"
					+ "    <GetModifiedAgencias xmlns=\"http://mobileapp.example/MobileAppWebServices\">"
					+ "      <date>%DATA%</date>"
					+ "    </GetModifiedAgencias>"
					+ "  </soap:Body></soap:Envelope>";		
					
			// Computes a moment one month before now in the device's default time zone. Calendar
			// clamps the day, so the 31st moved back into a 30-day month becomes the 30th.
			Date dataAtual = new Date();
			Calendar cal = Calendar.getInstance();
		    cal.setTime(dataAtual);
		    cal.add(Calendar.MONTH, -1);
			// The server receives day-month-four-digit-year with a 24-hour time, separated by a
			// space.
			DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			String data= df.format(cal.getTime());
			
			esqueletoModifiedAgencias=esqueletoModifiedAgencias.replace("%DATA%", data);
			
			String result=SoapInvoke.callSOAPServer(esqueletoModifiedAgencias);
			
			if (result!=null && !result.isEmpty()) {
			
				listaAgencias = handleAgenciasResult(result);		
			}
			
		}
		catch (Exception e) {
			Log.d(this.getClass().getName(), "Method " + "getModifiedAgencias" , e);
		}

		return listaAgencias;
		
	}
	
	
	// aux method

	private List<Agencia> handleAgenciasResult(String result) throws SAXException, IOException, ParserConfigurationException {
		// Parser and parse exceptions are not caught here; they propagate to the public caller,
		// whose catch returns null.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder(); 
		Document doc = builder.parse(new InputSource(new StringReader(result)));  

		List<Agencia> listaAgencias = new ArrayList<Agencia>();
		
		// agencias
		NodeList agencias = doc.getElementsByTagName("Agencia");
		for (int i=0; i<agencias.getLength(); i++) {
			
			Node agencia = agencias.item(i);
			
			// agencias propriedades
			HashMap hashKeys = new HashMap();
			// Children include whitespace text and comment nodes, stored under keys such as
			// "#text" that no setter reads. If an element name repeats, the last value overwrites
			// the earlier ones.
			NodeList keys = agencia.getChildNodes();
			for (int j=0; j<keys.getLength(); j++) {
				
				Node key = keys.item(j);
				hashKeys.put(key.getNodeName(), key.getTextContent());		
			}	
			
			// cria agencia
			Agencia agenciaNew= new Agencia();
			
			// An empty element gives "" rather than null, and Integer.parseInt rejects it, as it
			// rejects surrounding whitespace or non-digits. The exception then makes the whole
			// call return null, not just skip this branch.
			if (hashKeys.get("id")!=null)
				{
					agenciaNew.setId(Integer.parseInt((String) hashKeys.get("id")));
				}
			// The key is uppercase "UO", unlike the lowercase element names read below.
			if (hashKeys.get("UO")!=null)
				{
					agenciaNew.setUo(Integer.parseInt((String) hashKeys.get("UO")));
				}
			
			// A missing element leaves the matching field null, because HashMap.get returns null
			// for absent keys.
			agenciaNew.setModified((String) hashKeys.get("modified"));
			agenciaNew.setStatus((String) hashKeys.get("status"));
			agenciaNew.setTitle((String) hashKeys.get("title"));
			agenciaNew.setAreaCoordenacao((String) hashKeys.get("areaCoordenacao"));
			agenciaNew.setDirecComercial((String) hashKeys.get("direcComercial"));
			agenciaNew.setLatitude((String) hashKeys.get("latitude"));
			agenciaNew.setLongitude((String) hashKeys.get("longitude"));
			agenciaNew.setServicos((String) hashKeys.get("servicos"));
			agenciaNew.setRegiao((String) hashKeys.get("regiao"));
			agenciaNew.setCodigoPostal((String) hashKeys.get("codigoPostal"));
			agenciaNew.setCodPostalAux((String) hashKeys.get("codPostalAux"));
			agenciaNew.setCodPostalLocalidade((String) hashKeys.get("codPostalLocalidade"));
			agenciaNew.setConcelho((String) hashKeys.get("concelho"));
			agenciaNew.setContinente((String) hashKeys.get("continente"));
			agenciaNew.setDistrito((String) hashKeys.get("distrito"));
			agenciaNew.setFax((String) hashKeys.get("fax"));
			agenciaNew.setFreguesia((String) hashKeys.get("freguesia"));
			agenciaNew.setLocalidade((String) hashKeys.get("localidade"));
			agenciaNew.setMorada((String) hashKeys.get("morada"));
			agenciaNew.setNomeRepres((String) hashKeys.get("nomeRepres"));
			agenciaNew.setEmail((String) hashKeys.get("email"));
			agenciaNew.setPais((String) hashKeys.get("pais"));
			agenciaNew.setTelefone((String) hashKeys.get("telefone"));
			agenciaNew.setUniversoCGD((String) hashKeys.get("universoCGD"));

			// Branches keep the document order of the Agencia elements in the reply.
			listaAgencias.add(agenciaNew);
		}
		return listaAgencias;
	}
	
}
