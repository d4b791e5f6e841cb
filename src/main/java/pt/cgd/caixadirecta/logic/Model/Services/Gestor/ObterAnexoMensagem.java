package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AnexoMensagem;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * @description ObterAnexoMensagem, estrutura que define o invoke a WS REST para obter o anexo da mensagem
 */
public class ObterAnexoMensagem extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        // gIn must be an AnexoMensagem; otherwise the cast throws before any file or network work.
        AnexoMensagem anexo = (AnexoMensagem) gIn;

        //procurar o ficheiro na cache
        File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");
        File folder = new File(folderBase, "AnexosMensagens");
        if (!folder.exists() ) folder.mkdirs();
        // The cache is keyed by the attachment id (subfolder) plus the attachment name and ".pdf".
        // resolveInFolder rejects names that escape the folder.
        File idFolder = resolveInFolder(folder, String.valueOf(anexo.getIdAnexo()));
        if (!idFolder.exists()) idFolder.mkdirs();
        File file = resolveInFolder(idFolder, anexo.getNomeAnexo() + ".pdf");

        //se não existir efetuar o pedido ao WS e se existir carregá-lo
        if (!file.exists() || !file.isFile()) {

            //obtençao dos dados a partir do invoke ao WS
            RestInvoke rI = new RestInvoke();
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheMensagemObterAnexo;
            // String.valueOf turns the id into text. Every {idanexo} in the template is replaced.
            rI.setUrlRequest(urlRequest.replace("{idanexo}",  String.valueOf(anexo.getIdAnexo())));

            rI.HttpRequest();

            final InputStream response = new ByteArrayInputStream(rI.getContentResponse());

            // The whole response is held in memory as a byte array before it is written to the
            // cache file.
            Utils.writeStreamToFile(response, file);
        }

        // The attachment is returned through ComprovativoOperacaoOut, so callers read it as a
        // receipt file.
        gOut = new ComprovativoOperacaoOut();
        ((ComprovativoOperacaoOut) gOut).setFicheiroComprovativo(file);
    }

    private static File resolveInFolder(File folder, String name) throws IOException {
        File file = new File(folder, name);
        String basePath = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}
