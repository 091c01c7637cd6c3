/*
 * STAND-IN (stubs/): substitui o WebService Master e o servidor de sincronização, que não estão
 * disponíveis. Um servidor HTTP em localhost, só para desenvolvimento e testes:
 *   GET /master?usuario=&empresa=&senha=   -> URL do servidor da empresa (pasta <raiz>/<empresa>/)
 *   GET /<empresa>/diretorio?usuario=...   -> <usuario>.zip com dir_remoto.xml, a listagem da pasta
 *                                             <raiz>/<empresa>/<usuario>/ (nome, tamanho e data)
 * Empresa ou usuário sem pasta recebe 404 com o texto do erro.
 * Iniciar: java stubs/ServidorRemoto.java <raiz> [porta]   (porta padrão 8085)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ServidorRemoto {

    private final File raiz;
    private final HttpServer servidor;

    public ServidorRemoto(File raiz, int porta) throws IOException {
        this.raiz = raiz;
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    public int getPorta() {
        return servidor.getAddress().getPort();
    }

    public void parar() {
        servidor.stop(0);
    }

    private void atender(HttpExchange troca) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        String consulta = troca.getRequestURI().getRawQuery();
        for (String par : consulta == null ? new String[0] : consulta.split("&")) {
            String[] nomeValor = par.split("=", 2);
            parametros.put(nomeValor[0], nomeValor.length > 1 ? URLDecoder.decode(nomeValor[1], "UTF-8") : "");
        }
        String[] caminho = troca.getRequestURI().getPath().split("/");
        String usuario = parametros.getOrDefault("usuario", "");
        if (caminho.length == 2 && caminho[1].equals("master")) {
            String empresa = parametros.getOrDefault("empresa", "");
            if (empresa.isEmpty() || !new File(raiz, empresa).isDirectory()) {
                responder(troca, 404, ("EMPRESA NAO CADASTRADA: " + empresa).getBytes(StandardCharsets.UTF_8));
            } else {
                responder(troca, 200, ("http://localhost:" + getPorta() + "/" + empresa).getBytes(StandardCharsets.UTF_8));
            }
        } else if (caminho.length == 3 && caminho[2].equals("diretorio")) {
            File pasta = new File(new File(raiz, caminho[1]), usuario);
            if (usuario.isEmpty() || !pasta.isDirectory()) {
                responder(troca, 404, ("USUARIO NAO ENCONTRADO: " + usuario).getBytes(StandardCharsets.UTF_8));
            } else {
                responder(troca, 200, zipar(listar(pasta)));
            }
        } else {
            responder(troca, 404, "SERVICO NAO ENCONTRADO".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Listagem da pasta no formato de importação: tabela, registros e colunas. */
    private static String listar(File pasta) {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dir_remoto>\n");
        File[] arquivos = pasta.listFiles(File::isFile);
        Arrays.sort(arquivos);
        for (File arquivo : arquivos) {
            xml.append("<arquivo><nome_arq>").append(escapar(arquivo.getName()))
                    .append("</nome_arq><byte_arq>").append(arquivo.length())
                    .append("</byte_arq><data_arq>").append(formato.format(new Date(arquivo.lastModified())))
                    .append("</data_arq></arquivo>\n");
        }
        return xml.append("</dir_remoto>\n").toString();
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] zipar(String xml) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("dir_remoto.xml"));
            zip.write(xml.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void responder(HttpExchange troca, int status, byte[] corpo) throws IOException {
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(corpo);
        }
    }

    public static void main(String[] args) throws IOException {
        ServidorRemoto servidor = new ServidorRemoto(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8085);
        System.out.println("ServidorRemoto em http://localhost:" + servidor.getPorta() + " com a raiz " + args[0]);
    }
}
