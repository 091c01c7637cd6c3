package br.com.ralmeria.util;

import android.content.Context;

import br.com.ralmeria.comunicacao.Comunicacao;
import br.com.ralmeria.sivatambasa.SivaPlusConfig;

import java.net.HttpURLConnection;

/**
 * Consulta ao WebService Master, que informa a URL do servidor da empresa.
 */
public class WebServiceMasterUtil {

    /**
     * Devolve a URL do servidor da empresa, ou "" quando o Master não a informa.
     */
    public static String novaConsultaSemSetup(Context context, String usuario, String empresa, String senha){
        HttpURLConnection conexao = null;
        try {
            conexao = Comunicacao.conectar(SivaPlusConfig.URL_WEBSERVICE_MASTER,
                    "usuario", usuario, "empresa", empresa, "senha", senha);
            if (conexao.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            return Comunicacao.lerTexto(conexao.getInputStream()).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conexao != null) {
                conexao.disconnect();
            }
        }
    }
}
