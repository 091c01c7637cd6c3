package br.com.ralmeria.librarysivautil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log do aplicativo: um arquivo na pasta de backup, com o usuário de cada linha.
 */
public class LogUtil {

    public static final String ARQUIVO = "siva.log";

    private static String diretorio = "";
    private static String usuario = "";

    public static void init(String diretorio, String usuario){
        LogUtil.diretorio = diretorio;
        LogUtil.usuario = usuario;
        gravar("INICIO");
    }

    private static void gravar(String texto){
        // Sem pasta de backup no aparelho, não há onde gravar o log.
        if(diretorio == null || diretorio.equals("")){
            return;
        }
        try (FileWriter log = new FileWriter(new File(diretorio, ARQUIVO), true)) {
            log.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + usuario + " " + texto + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
