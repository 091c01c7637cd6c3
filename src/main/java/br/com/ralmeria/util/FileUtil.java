package br.com.ralmeria.util;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class FileUtil {

    /**
     * Dias inteiros desde a última modificação do arquivo.
     */
    public long qtdDaysFile(File arquivo){
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - arquivo.lastModified());
    }
}
