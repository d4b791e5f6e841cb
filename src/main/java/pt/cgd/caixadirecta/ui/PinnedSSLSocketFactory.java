package pt.cgd.caixadirecta.ui;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * An https socket factory that trusts only the pinned certificate: a server is accepted when its
 * certificate chain leads to that certificate, and its host name must match as usual.
 */
public class PinnedSSLSocketFactory extends SSLSocketFactory {

	private PinnedSSLSocketFactory(KeyStore truststore) throws Exception {
		super(truststore);
	}

	/**
	 * @param pinnedCertificate the Base64 text of the PEM certificate to trust
	 */
	public static PinnedSSLSocketFactory getDefault(String pinnedCertificate) throws Exception {
		byte[] pem = Base64.decode(pinnedCertificate, Base64.DEFAULT);
		Certificate certificate = CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(pem));
		KeyStore truststore = KeyStore.getInstance(KeyStore.getDefaultType());
		truststore.load(null, null);
		truststore.setCertificateEntry("pinned", certificate);
		return new PinnedSSLSocketFactory(truststore);
	}
}
