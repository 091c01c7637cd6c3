/*
 * Runs DiretorioRemoto end to end against a ServidorRemoto started before each test and stopped
 * after it. The server listens on a free loopback port over a temp folder that holds the company
 * acme with user ana's two files, and URL_WEBSERVICE_MASTER is pointed at it. Each test calls
 * run() on the test thread, then drains the main looper so the handler records every posted
 * message. The test compares that ordered list and the dir_remoto table afterwards.
 */
package br.com.ralmeria.comunicacao;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.ralmeria.Pastas;
import br.com.ralmeria.TesteBase;
import br.com.ralmeria.librarysivautil.ConfiguracoesUtil;
import br.com.ralmeria.sivatambasa.R;
import br.com.ralmeria.sivatambasa.SivaPlusConfig;
import br.com.ralmeria.tabelas.TabelaDirRemoto;
import br.com.ralmeria.util.DataBaseUtil;
import stubs.ServidorRemoto;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DiretorioRemotoTest extends TesteBase {

    private ServidorRemoto servidor;
    private final List<String> mensagens = new ArrayList<>();
    /**
     * Bound to the main looper, so messages are recorded only when the looper is idled. Each is
     * recorded as "what" or "what obj", for example "401 USUARIO NAO ENCONTRADO: bob".
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mensagens.add(msg.what + (msg.obj == null ? "" : " " + msg.obj));
        }
    };

    @Before
    public void iniciarServidor() throws IOException {
        File raiz = new File(System.getProperty("java.io.tmpdir"), "servidor-remoto");
        File pasta = new File(raiz, "acme/ana");
        Pastas.criar(pasta.getPath());
        // "12345" is 5 bytes and "1;2;3;4;5;6;7" is 13, which are the byte_arq values checked
        // after import.
        gravar(new File(pasta, "pedido.txt"), "12345");
        gravar(new File(pasta, "tabela.csv"), "1;2;3;4;5;6;7");
        // Port 0 lets the system pick a free port, and getPorta reports the port actually bound.
        servidor = new ServidorRemoto(raiz, 0);
        SivaPlusConfig.URL_WEBSERVICE_MASTER = "http://localhost:" + servidor.getPorta() + "/master";
    }

    @After
    public void pararServidor() {
        servidor.parar();
    }

    private static void gravar(File arquivo, String texto) throws IOException {
        try (FileWriter w = new FileWriter(arquivo)) {
            w.write(texto);
        }
    }

    private List<String> receber(String usuario) {
        // run() is called directly rather than on a new thread, so the whole exchange finishes
        // before idle() delivers the queued messages.
        new DiretorioRemoto(activity, handler, "", "acme", usuario, "segredo").run();
        shadowOf(Looper.getMainLooper()).idle();
        return mensagens;
    }

    private String status(int id) {
        // Builds the expected "401 <text>" entry for a string resource.
        return "401 " + texto(id);
    }

    @Test
    public void importaDiretorioRemotoDoUsuario() {
        inserir(TabelaDirRemoto.NOME, "nome_arq", "antigo.txt");

        assertEquals(Arrays.asList("400", status(R.string.conectandoAguarde), status(R.string.msgSolicitandoDiretorioRemoto),
                status(R.string.arqRecebidoSucesso), "401 Importando dir_remoto.xml", "402"), receber("ana"));

        // A count of 2 means the seeded antigo.txt row was replaced, not kept alongside the two
        // imported files.
        assertEquals(2, new DataBaseUtil().countTable(TabelaDirRemoto.NOME, ""));
        assertEquals("5", DataBaseUtil.primeiroRegistro(TabelaDirRemoto.NOME, "WHERE nome_arq = 'pedido.txt'").getAsString("byte_arq"));
        assertEquals("13", DataBaseUtil.primeiroRegistro(TabelaDirRemoto.NOME, "WHERE nome_arq = 'tabela.csv'").getAsString("byte_arq"));
        // The lock must be released at the end of a successful run.
        assertFalse(new ConfiguracoesUtil(activity).getLockThread());
    }

    @Test
    public void usuarioDesconhecidoTentaTresVezes() {
        inserir(TabelaDirRemoto.NOME, "nome_arq", "antigo.txt");

        String pedido = status(R.string.msgSolicitandoDiretorioRemoto);
        String erro = "401 USUARIO NAO ENCONTRADO: bob";
        // The server's 404 text reaches the handler as a 401 message. The request is repeated, for
        // three attempts in all, before 402.
        assertEquals(Arrays.asList("400", status(R.string.conectandoAguarde), pedido, erro, pedido, erro, pedido, erro, "402"),
                receber("bob"));
        // A failed download must leave the existing table untouched.
        assertEquals("antigo.txt", DataBaseUtil.primeiroRegistro(TabelaDirRemoto.NOME, "").getAsString("nome_arq"));
        assertEquals(1, new DataBaseUtil().countTable(TabelaDirRemoto.NOME, ""));
    }

    @Test
    public void comTravaNaoFazPedido() {
        // With the lock already set, the run is expected to stop right after the connecting
        // status. No zip is written to carga and nothing is imported.
        new ConfiguracoesUtil(activity).setLockThread(true);

        assertEquals(Arrays.asList("400", status(R.string.conectandoAguarde), "402"), receber("ana"));
        assertFalse(new File(Pastas.DADOS + "carga/ana.zip").exists());
        assertEquals(0, new DataBaseUtil().countTable(TabelaDirRemoto.NOME, ""));
    }
}
