/*
 * Exercises ComunicarCtrl against real files: listing, counting and deleting exported files in the
 * rets and eml folders, listing backups with their dates, and deleting backups older than the
 * limit held in setup_usuario.P10. Files get a modification time a whole number of days plus one
 * hour in the past.
 */
package br.com.ralmeria.bi;

import org.junit.Test;

import br.com.ralmeria.Pastas;
import br.com.ralmeria.TesteBase;
import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.tabelas.TabelaSetupUsuario;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComunicarCtrlTest extends TesteBase {

    private static final String BACKUP = "/mnt/sdcard/backup2/";

    private final ComunicarCtrl ctrl = new ComunicarCtrl();

    private static File criar(String caminho, long diasAtras) throws IOException {
        File arquivo = new File(caminho);
        // createNewFile needs the parent folder to exist already.
        arquivo.createNewFile();
        // The extra hour keeps the age clear of a day boundary, so 10 days and 1 hour counts as 10
        // whole days.
        arquivo.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(diasAtras) - TimeUnit.HOURS.toMillis(1));
        return arquivo;
    }

    @Test
    public void exportadosListadosContadosEApagados() throws IOException {
        criar(Pastas.DADOS + "rets/PED1.txt", 0);
        criar(Pastas.DADOS + "eml/EML1.txt", 0);

        assertEquals(Arrays.asList("PED1.txt", "EML1.txt"), ctrl.getArquivosExportados());
        // The count is expected to be 1 while two files are listed, so only the rets file is
        // counted.
        assertEquals(1, ctrl.getNumeroArquivosExportados());

        ctrl.apagarExportado("EML1.txt");
        assertFalse(new File(Pastas.DADOS + "eml/EML1.txt").exists());
        ctrl.apagarExportado("PED1.txt");
        assertFalse(new File(Pastas.DADOS + "rets/PED1.txt").exists());
        assertEquals(0, ctrl.getNumeroArquivosExportados());
    }

    @Test
    public void backupsComData() throws IOException {
        Pastas.criar(BACKUP);
        File banco = criar(BACKUP + "banco", 2);
        assertEquals(Arrays.asList("banco " + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(banco.lastModified()))),
                ctrl.getArquivosBackup());
    }

    @Test
    public void removerBackupVencidoPeloPrazoDoSetup() throws IOException {
        Pastas.criar(BACKUP);
        inserir(TabelaSetupUsuario.NOME, "P10", "10");
        // With P10 = 10, only the file aged 11 days is removed; 10 days is not over the limit.
        File onze = criar(BACKUP + "onze", 11), dez = criar(BACKUP + "dez", 10), oito = criar(BACKUP + "oito", 8);
        ctrl.removerBackupVencido();
        assertFalse(onze.exists());
        assertTrue(dez.exists());
        assertTrue(oito.exists());

        File sete = criar(BACKUP + "sete", 7);
        // A non-numeric P10 is expected to fall back to seven days: the 8-day file is removed and
        // the 7-day file kept.
        Banco.getDb().execSQL("UPDATE setup_usuario SET P10 = 'dez'");
        ctrl.removerBackupVencido();
        assertFalse(oito.exists());
        assertTrue(sete.exists());
    }
}
