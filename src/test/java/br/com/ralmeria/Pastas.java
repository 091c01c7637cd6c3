/*
 * For each path it walks up to the highest missing ancestor and records it only when mkdirs
 * succeeds. If /a exists, criar("/a/b/c") records /a/b, and remover later deletes /a/b with all
 * its contents, while a path that already exists records nothing. The list is static, shared by
 * all tests and emptied by remover.
 */
package br.com.ralmeria;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cria as pastas do aparelho que um teste usa e remove, ao fim, só as que ele criou.
 */
public class Pastas {

    public static final String DADOS = "/data/data/br.com.ralmeria.sivatambasa2/";

    private static final List<File> criadas = new ArrayList<>();

    public static void criar(String... caminhos) {
        for (String caminho : caminhos) {
            File pasta = new File(caminho).getAbsoluteFile();
            File topo = null;
            for (File p = pasta; p != null && !p.exists(); p = p.getParentFile()) {
                topo = p;
            }
            if (topo != null && pasta.mkdirs()) {
                criadas.add(topo);
            }
        }
    }

    public static void remover() {
        // Walks back from the newest record.
        for (int i = criadas.size() - 1; i >= 0; i--) {
            apagar(criadas.get(i));
        }
        criadas.clear();
    }

    private static void apagar(File f) {
        File[] filhos = f.listFiles();
        if (filhos != null) {
            for (File filho : filhos) {
                apagar(filho);
            }
        }
        // Contents go first because File.delete fails on a folder that is not empty.
        f.delete();
    }
}
