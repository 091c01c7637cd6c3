/*
 * Extracts every entry of the zip diretorio/nomeZip into diretorio itself, keeping the entries'
 * relative paths and overwriting files of the same name.
 */
package br.com.ralmeria.librarysivautil;

import android.content.Context;

import br.com.ralmeria.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /**
     * Descompacta diretorio + nomeZip dentro de diretorio.
     */
    public static void descompactarCarga(String nomeZip, Context context, String diretorio) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(diretorio, nomeZip)))) {
            ZipEntry entrada;
            while ((entrada = zip.getNextEntry()) != null) {
                // Entry names are taken relative to diretorio, so an entry a/b.xml lands in
                // diretorio/a/b.xml.
                File arquivo = new File(diretorio, entrada.getName());
                if (entrada.isDirectory()) {
                    arquivo.mkdirs();
                    continue;
                }
                // Needed when the zip lists a file without listing its folder first.
                arquivo.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(arquivo)) {
                    // Reads from a ZipInputStream stop at the end of the current entry, so copiar
                    // copies just this file.
                    IOUtil.copiar(zip, out);
                }
            }
        }
    }
}
