/*
 * Loads every .xml file of a folder into the shared database, one transaction per file, reporting
 * progress to a Handler and deleting each file once its rows are committed.
 */
package br.com.ralmeria.util;

import android.content.ContentValues;
import android.os.Handler;

import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.librarysivautil.ThreadUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Importa a carga: cada XML tem a tabela como raiz, um elemento por registro e, em cada registro,
 * um elemento por coluna com o seu valor. O XML importado é apagado da pasta da carga.
 */
public class XMLUtil {

    public static void importarCarga(Handler handler, String diretorio) throws Exception {
        File[] arquivos = new File(diretorio).listFiles();
        // listFiles gives null when diretorio is not a readable folder; then nothing is imported.
        if (arquivos == null) {
            return;
        }
        for (File arquivo : arquivos) {
            if (!arquivo.getName().toLowerCase().endsWith(".xml")) {
                continue;
            }
            // Code 401 and the file name go to the handler before each file is parsed.
            ThreadUtil.sendMessage(401, "Importando " + arquivo.getName(), handler);
            Element tabela = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo).getDocumentElement();
            NodeList registros = tabela.getChildNodes();
            Banco.getDb().beginTransaction();
            try {
                for (int r = 0; r < registros.getLength(); r++) {
                    Node linha = registros.item(r);
                    // Whitespace text and comments between records are skipped; only elements
                    // count as rows.
                    if (linha.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    NodeList colunas = linha.getChildNodes();
                    ContentValues registro = new ContentValues();
                    for (int c = 0; c < colunas.getLength(); c++) {
                        Node coluna = colunas.item(c);
                        if (coluna.getNodeType() == Node.ELEMENT_NODE) {
                            // <produtos><item><cod>5</cod></item></produtos> gives an insert into
                            // produtos with cod = "5"; a repeated column tag keeps its last value.
                            registro.put(coluna.getNodeName(), coluna.getTextContent());
                        }
                    }
                    // insertOrThrow makes a bad row throw, so setTransactionSuccessful is skipped,
                    // endTransaction rolls the whole file back, the file stays in place and later
                    // files are not read.
                    Banco.getDb().insertOrThrow(tabela.getNodeName(), null, registro);
                }
                Banco.getDb().setTransactionSuccessful();
            } finally {
                Banco.getDb().endTransaction();
            }
            arquivo.delete();
        }
    }
}
