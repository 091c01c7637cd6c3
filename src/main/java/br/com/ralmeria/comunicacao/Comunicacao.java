/*
 * Sends GET requests with URL-encoded query parameters to a server and reads the answers. An
 * instance keeps the login values given to its constructor and sends them with each request.
 * listRemoteDirectory saves the response body as a zip file; on failure it returns false and
 * leaves a text in messageError for getMessageError. conectar and lerTexto are static, so other
 * classes reuse them for their own requests.
 */
package br.com.ralmeria.comunicacao;

import android.content.Context;

import br.com.ralmeria.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Comunicação HTTP com o servidor da empresa.
 */
public class Comunicacao {

    private String usuario;
    private String senha;
    private String urlServidor;
    private String produto;
    private String empresa;
    /**
     * Starts empty and then keeps the last failure, either the server's error body or the
     * exception text; a later success does not reset it.
     */
    private String messageError = "";

    public Comunicacao(Context context, String usuario, String senha, String urlServidor, String produto, String empresa){
        this.usuario = usuario;
        this.senha = senha;
        this.urlServidor = urlServidor;
        this.produto = produto;
        this.empresa = empresa;
    }

    public String getMessageError(){
        return messageError;
    }

    /**
     * Recebe o diretório remoto do usuário e grava a resposta em diretorio + usuario + ".zip".
     */
    public boolean listRemoteDirectory(String diretorio){
        HttpURLConnection conexao = null;
        try {
            conexao = conectar(urlServidor + "/diretorio", "usuario", usuario, "senha", senha,
                    "empresa", empresa, "produto", produto);
            // getResponseCode sends the request; any status other than 200 is a failure, and its
            // error body becomes the message, or an empty text when there is none.
            if (conexao.getResponseCode() != HttpURLConnection.HTTP_OK) {
                messageError = lerTexto(conexao.getErrorStream());
                return false;
            }
            // The body goes to diretorio under the user's name plus .zip, replacing any file
            // already there; both streams close before true is returned.
            try (InputStream in = conexao.getInputStream();
                 OutputStream out = new FileOutputStream(new File(diretorio, usuario + ".zip"))) {
                IOUtil.copiar(in, out);
            }
            return true;
        } catch (Exception e) {
            messageError = e.toString();
            return false;
        } finally {
            if (conexao != null) {
                conexao.disconnect();
            }
        }
    }

    /**
     * Abre um GET em url com os parâmetros dados em pares nome, valor.
     */
    public static HttpURLConnection conectar(String url, String... parametros) throws IOException {
        StringBuilder consulta = new StringBuilder(url);
        // Takes the varargs two at a time, so the count must be even or parametros[i + 1] throws;
        // the first pair is joined with ?, so url must not carry a query yet. With url base and
        // the pairs a,1 and b,null the result is base?a=1&b=.
        for (int i = 0; i < parametros.length; i += 2) {
            consulta.append(i == 0 ? "?" : "&").append(parametros[i]).append("=")
                    .append(URLEncoder.encode(parametros[i + 1] == null ? "" : parametros[i + 1], "UTF-8"));
        }
        HttpURLConnection conexao = (HttpURLConnection) new URL(consulta.toString()).openConnection();
        conexao.setConnectTimeout(15000);
        conexao.setReadTimeout(30000);
        return conexao;
    }

    public static String lerTexto(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream texto = new ByteArrayOutputStream();
        try {
            IOUtil.copiar(in, texto);
        } finally {
            in.close();
        }
        return texto.toString("UTF-8");
    }
}
