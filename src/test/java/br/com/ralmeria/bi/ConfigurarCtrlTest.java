/*
 * Exercises ConfigurarCtrl's checks on a freshly started app: required login fields, whether typed
 * setup values differ from the stored row, and whether an update may proceed given pending data.
 * Each blocking case is checked through the message of the latest alert.
 */
package br.com.ralmeria.bi;

import org.junit.Test;

import br.com.ralmeria.Pastas;
import br.com.ralmeria.TesteBase;
import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.sivatambasa.R;
import br.com.ralmeria.tabelas.TabelaClientes;
import br.com.ralmeria.tabelas.TabelaLancamentos;
import br.com.ralmeria.tabelas.TabelaSetupUsuario;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConfigurarCtrlTest extends TesteBase {

    private final ConfigurarCtrl ctrl = new ConfigurarCtrl();

    @Test
    public void camposDoUsuarioAlertamOPrimeiroVazio() {
        // Fields are checked in the order empresa, usuario, senha and the alert names the first
        // empty one; a success opens no alert.
        assertTrue(ctrl.isCamposUsuarioPreenchidos(activity, "acme", "ana", "segredo"));
        assertNull(mensagemAlerta());
        assertFalse(ctrl.isCamposUsuarioPreenchidos(activity, "", "", ""));
        assertEquals(texto(R.string.msgErroEmpresa), mensagemAlerta());
        assertFalse(ctrl.isCamposUsuarioPreenchidos(activity, "acme", "", ""));
        assertEquals(texto(R.string.msgErroUsuario), mensagemAlerta());
        assertFalse(ctrl.isCamposUsuarioPreenchidos(activity, "acme", "ana", ""));
        assertEquals(texto(R.string.msgErroSenha), mensagemAlerta());
    }

    @Test
    public void usuarioAtualizadoQuandoUmValorMuda() {
        // With no setup row the answer is false, and equal stored values also give false.
        assertFalse(ctrl.isAtualizadoUsuario("srv", "acme", "ana", "segredo"));
        inserir(TabelaSetupUsuario.NOME, "servidor", "srv", "empresa", "acme", "usuario", "ana", "senha", "segredo");
        assertFalse(ctrl.isAtualizadoUsuario("srv", "acme", "ana", "segredo"));
        // The comparison is case-sensitive: a password differing only in its first letter counts
        // as a change.
        assertTrue(ctrl.isAtualizadoUsuario("srv", "acme", "ana", "Segredo"));
        assertTrue(ctrl.isAtualizadoUsuario("srv2", "acme", "ana", "segredo"));
    }

    @Test
    public void atualizacaoBloqueadaPorDadosPendentes() throws IOException {
        File rets = new File(Pastas.DADOS + "rets");
        // delete removes rets only when it is empty; the check passes both without the folder and
        // with it empty.
        rets.delete();
        assertTrue(ctrl.isValidaAtualizacao(activity));
        rets.mkdir();
        assertTrue(ctrl.isValidaAtualizacao(activity));

        inserir(TabelaLancamentos.NOME, "flg_exportado", "0");
        assertFalse(ctrl.isValidaAtualizacao(activity));
        assertEquals(texto(R.string.msgErroLancamentoAtualizacaoVersao), mensagemAlerta());
        // Marking the record exported clears this cause, so the next block tests clients alone.
        Banco.getDb().execSQL("UPDATE lancamentos SET flg_exportado = 1");

        // A client with flg_tipo A blocks the update; once set to E it no longer does.
        inserir(TabelaClientes.NOME, "flg_tipo", "A");
        assertFalse(ctrl.isValidaAtualizacao(activity));
        assertEquals(texto(R.string.msgErroClienteAtualizacaoVersao), mensagemAlerta());
        Banco.getDb().execSQL("UPDATE clientes SET flg_tipo = 'E'");

        // A file left in rets blocks the update with its own message.
        new File(Pastas.DADOS + "rets/PED1.txt").createNewFile();
        assertFalse(ctrl.isValidaAtualizacao(activity));
        assertEquals(texto(R.string.msgErroArqExportadosAtualizacaoVersao), mensagemAlerta());
    }
}
