package br.com.ralmeria;

import android.app.AlertDialog;
import android.content.ContentValues;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.sivatambasa.PrincipalActivity;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Inicia o aplicativo como o aparelho: a PrincipalActivity cria as pastas e o banco.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

    protected PrincipalActivity activity;

    /** Dados de um início anterior do aplicativo ficam guardados aqui durante o teste. */
    private static final File GUARDADOS = new File("/data/data/br.com.ralmeria.sivatambasa2.guardados");

    @Before
    public void iniciarAplicativo() {
        new File(Pastas.DADOS).renameTo(GUARDADOS);
        Pastas.criar(Pastas.DADOS + "databases");
        activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
    }

    @After
    public void removerPastas() {
        Pastas.remover();
        GUARDADOS.renameTo(new File(Pastas.DADOS));
    }

    protected String texto(int id) {
        return activity.getString(id);
    }

    /** Insere um registro dado em pares coluna, valor. */
    protected static void inserir(String tabela, String... colunaValor) {
        ContentValues registro = new ContentValues();
        for (int i = 0; i < colunaValor.length; i += 2) {
            registro.put(colunaValor[i], colunaValor[i + 1]);
        }
        Banco.getDb().insert(tabela, null, registro);
    }

    /** Mensagem do último alerta aberto, ou null quando nenhum foi aberto. */
    protected static String mensagemAlerta() {
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        return alerta == null ? null : shadowOf(alerta).getMessage().toString();
    }
}
