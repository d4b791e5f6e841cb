package pt.cgd.caixadirecta.logic.SoapWebserviceInvoke;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Posts a SOAP 1.1 envelope to the app's web services (on the server's base address) and returns
 * the reply.
 */
public class SoapInvoke {

	private static final String URL_PART = "/MobileAppWebServices.asmx";
	private static final int HTTP_TIMEOUT = 120000; // milliseconds

	/**
	 * @param envelope the whole SOAP envelope; its body's first element names the operation,
	 *                 which goes in the SOAPAction header as namespace/operation
	 * @return the reply's text, or null when the server answers with an error status
	 */
	public static String callSOAPServer(String envelope) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(envelope)));
		Node operation = doc.getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
		while (!(operation instanceof Element)) {
			operation = operation.getNextSibling();
		}
		String action = operation.getNamespaceURI() + "/" + operation.getLocalName();

		HttpURLConnection connection = (HttpURLConnection) new URL(AppSettingsUrl.getUrlRestWebservice() + URL_PART).openConnection();
		try {
			connection.setConnectTimeout(HTTP_TIMEOUT);
			connection.setReadTimeout(HTTP_TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + action + "\"");
			OutputStream output = connection.getOutputStream();
			output.write(envelope.getBytes("UTF-8"));
			output.close();

			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) > -1) {
				reply.write(buf, 0, len);
			}
			input.close();
			return reply.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
