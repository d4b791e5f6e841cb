/*
 * Downloads the enrolment contract PDF into the application cache. It creates
 * caixadirecta/ContratoAdesao under the cache folder and requests the REST base URL plus the
 * contract path. The response bytes are written to Contrato_Caixadirecta.pdf, and the File is
 * returned inside a ContratoAdesaoPDFOut as gOut. Unlike the sibling services, it serializes no
 * gIn.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Adesao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.ContratoAdesaoPDFOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ContratoAdesaoPDF extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {

		final File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");
		final File folder = new File(folderBase, "ContratoAdesao");
		// mkdirs creates both the parent and the child folder in one call when they are missing.
		if (!folder.exists()) {
			folder.mkdirs();
		}

		// The file name is fixed, so every call targets the same path.
		final File file = new File(folder, "Contrato_Caixadirecta.pdf");

		// definir o url
		final RestInvoke restInvoke = new RestInvoke();
		final String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartContratoAdesaoPDF;
		restInvoke.setUrlRequest(urlRequest);
		restInvoke.HttpRequest();

		// The whole response body is already in memory as a byte array; wrapping it gives the
		// stream-based helper something to read.
		final InputStream inputStream = new ByteArrayInputStream(restInvoke.getContentResponse());

		Utils.writeStreamToFile(inputStream, file);

		// gOut is assigned only after the file write; if an earlier step throws, it keeps its
		// previous value.
		this.gOut = new ContratoAdesaoPDFOut();
		((ContratoAdesaoPDFOut) this.gOut).setFicheiroContratoAdesao(file);

	}
}
