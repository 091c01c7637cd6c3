/*
 * Stream copying: copiar moves bytes through an 8 KB buffer until read reports no more and closes
 * neither stream, while copyFile opens, overwrites and closes both files around it.
 */
package br.com.ralmeria.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

    public void copyFile(File origem, File destino) throws IOException {
        try (InputStream in = new FileInputStream(origem); OutputStream out = new FileOutputStream(destino)) {
            copiar(in, out);
        }
    }

    public static void copiar(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int lidos;
        while ((lidos = in.read(buffer)) > 0) {
            out.write(buffer, 0, lidos);
        }
    }
}
