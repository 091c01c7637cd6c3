/*
 * Exercises SivaPlusCtrl one behaviour at a time on the TesteBase activity. Each test seeds tables
 * or files through the shared helpers, calls the controller, and checks the return value, the
 * latest toast or the latest alert text. Folders are created with Pastas.criar before anything is
 * written beneath them. Several tests build state step by step, so each assertion depends on the
 * rows or files added before it in the same test.
 */
package br.com.ralmeria.bi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import br.com.ralmeria.Pastas;
import br.com.ralmeria.TesteBase;
import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.librarysivautil.LogUtil;
import br.com.ralmeria.sivatambasa.R;
import br.com.ralmeria.tabelas.TabelaDuplicata;
import br.com.ralmeria.tabelas.TabelaEmails;
import br.com.ralmeria.tabelas.TabelaFollowUp;
import br.com.ralmeria.tabelas.TabelaMsgRecebida;
import br.com.ralmeria.tabelas.TabelaParametros;
import br.com.ralmeria.tabelas.TabelaProdutoPromocao;
import br.com.ralmeria.tabelas.TabelaProdutos;
import br.com.ralmeria.tabelas.TabelaSetupUsuario;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SivaPlusCtrlTest extends TesteBase {

    /**
     * IMG is the folder where the controller is expected to look for device-provided logo and
     * background images. PNG is only the source file copied there.
     */
    private static final String IMG = "/sdcard/external_sd/ralmeria/sivatambasa2/img/";
    private static final String PNG = "src/main/res/drawable/fundo.png";

    private final SivaPlusCtrl ctrl = new SivaPlusCtrl();

    @Test
    public void createBancoIniciaLogComUsuarioDoSetup() throws IOException {
        // The log's folder must exist before createBanco runs. The log is then expected to contain
        // "<user> INICIO".
        Pastas.criar("/storage/emulated/0/backup2");
        File log = new File("/storage/emulated/0/backup2/", LogUtil.ARQUIVO);

        ctrl.createBanco(activity);
        // With no setup_usuario row, the user shown in the log is the usuarioNaoLogado text. Once
        // a row with usuario "ana" exists, the line becomes " ana INICIO".
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains(texto(R.string.usuarioNaoLogado) + " INICIO"));

        inserir(TabelaSetupUsuario.NOME, "usuario", "ana");
        ctrl.createBanco(activity);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains(" ana INICIO"));
        // Calling createBanco a second time must keep the existing setup row.
        assertEquals("ana", TabelaSetupUsuario.listarWhere("LIMIT 1").getAsString("usuario"));
    }

    @Test
    public void floatingActionButtonVermelho() {
        FloatingActionButton fab = new FloatingActionButton(activity);
        SivaPlusCtrl.setThemeFloatingActionButton(fab);
        // The tint is expected to be the colour #D91F21. The following call with null checks only
        // that no exception escapes.
        assertEquals(Color.parseColor("#D91F21"), fab.getBackgroundTintList().getDefaultColor());
        SivaPlusCtrl.setThemeFloatingActionButton(null);
    }

    @Test
    public void marcarVideoAssistidoGravaPrimeiroEmail() {
        // This first call runs on an empty emails table and must not fail.
        ctrl.marcarVideoAssistido();
        inserir(TabelaEmails.NOME, "flg_lido", "0");
        inserir(TabelaEmails.NOME, "flg_lido", "0");
        ctrl.marcarVideoAssistido();
        // Only the row with cod 1 is set to flg_lido 1, while the row with cod 2 stays 0, so one
        // call marks a single email.
        assertEquals("1", TabelaEmails.listarWhere("WHERE cod = 1").getAsString("flg_lido"));
        assertEquals("0", TabelaEmails.listarWhere("WHERE cod = 2").getAsString("flg_lido"));
    }

    @Test
    public void abrirMensagemOnlineInvalidaEOffline() {
        // With Robolectric's default of not checking activities, the link opens as an ACTION_VIEW
        // intent for the same URL, carrying force_fullscreen true.
        ctrl.abrirMensagem(activity, "http://localhost/video");
        Intent aberta = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aberta.getAction());
        assertEquals("http://localhost/video", aberta.getDataString());
        assertTrue(aberta.getBooleanExtra("force_fullscreen", false));

        // checkActivities(true) makes startActivity fail when no activity can handle the intent.
        // The controller is then expected to show the linkInvalido toast and no alert.
        shadowOf(activity.getApplication()).checkActivities(true);
        ctrl.abrirMensagem(activity, "http://localhost/video");
        assertEquals(texto(R.string.linkInvalido), ShadowToast.getTextOfLatestToast());
        assertNull(mensagemAlerta());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the alert necessarioInternet is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        ctrl.abrirMensagem(activity, "http://localhost/video");
        assertEquals(texto(R.string.necessarioInternet), mensagemAlerta());
    }

    @Test
    public void pedePermissoes() {
        // A plain new Activity is used so that the permission request can be read from its own
        // shadow. The request is expected to use code 1 and the exact SIVA_PERMISSIONS array.
        Activity outra = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SivaPlusCtrl.hasAllPermissionsInitial(outra));
        assertEquals(1, shadowOf(outra).getLastRequestedPermission().requestCode);
        assertArrayEquals(SivaPlusCtrl.SIVA_PERMISSIONS, shadowOf(outra).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void createDirectoryCriaPastasOndeHaPai() {
        // Only /storage/emulated/0 is created here. createDirectory is expected to create the
        // backup2, fotos and ralmeria/controle_versao folders under it, plus carga, rets and eml
        // under Pastas.DADOS.
        Pastas.criar("/storage/emulated/0");
        ctrl.createDirectory();
        for (String pasta : new String[]{Pastas.DADOS + "carga", Pastas.DADOS + "rets", Pastas.DADOS + "eml",
                "/storage/emulated/0/backup2", "/storage/emulated/0/fotos", "/storage/emulated/0/ralmeria/controle_versao"}) {
            assertTrue(pasta, new File(pasta).isDirectory());
        }
    }

    @Test
    public void dadosDoDispositivo() throws Exception {
        ShadowBuild.setManufacturer("motorola");
        ShadowBuild.setModel("moto g");
        // For "motorola" with "moto g", the result is the upper-cased manufacturer, then the
        // model, then "(V:" plus the Android release and ")". When the model already starts with
        // the manufacturer, as in "motorola one", the whole model is upper-cased and has no
        // version suffix.
        assertEquals("MOTOROLA moto g (V:" + Build.VERSION.RELEASE + ")", ctrl.getModeloDispositivo());
        ShadowBuild.setModel("motorola one");
        assertEquals("MOTOROLA ONE", ctrl.getModeloDispositivo());

        // getVersaoAndroidDispositivo is expected to return the app package's versionName, not the
        // Android release.
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName,
                SivaPlusCtrl.getVersaoAndroidDispositivo());

        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", ctrl.getIdDispositivo(activity));
    }

    @Test
    public void listaMenu() {
        // Exactly these seven entries, in this order.
        assertEquals(Arrays.asList("VENDAS", "CLIENTES", "PRODUTOS", "MENSAGENS", "RELATORIOS", "COMUNICAR", "CONFIGURAR"),
                ctrl.getListaMenu());
    }

    @Test
    public void imagensDoArquivoOuPadrao() throws IOException {
        // With no files in IMG, both images come from the resources logot and fundo.
        assertEquals(R.drawable.logot, shadowOf(ctrl.getImagemLogo(activity)).getCreatedFromResId());
        assertEquals(R.drawable.fundo, shadowOf(ctrl.getImagemFundo(activity)).getCreatedFromResId());

        Pastas.criar(IMG);
        // The logo is looked up as logo.jpg and the background as fundo.png. Once both files
        // exist, each drawable has resource id -1 and is 32 pixels wide, the width of the copied
        // file.
        Files.copy(Paths.get(PNG), Paths.get(IMG + "logo.jpg"));
        Files.copy(Paths.get(PNG), Paths.get(IMG + "fundo.png"));
        for (Drawable imagem : new Drawable[]{ctrl.getImagemLogo(activity), ctrl.getImagemFundo(activity)}) {
            assertEquals(-1, shadowOf(imagem).getCreatedFromResId());
            assertEquals(32, ((BitmapDrawable) imagem).getBitmap().getWidth());
        }
    }

    @Test
    public void testaVersaoContraSetup() {
        // P02 in setup_usuario drives the result. 20250601.1 gives false with no alert. V2025.X
        // gives false with the versaoInvalidaServidor toast. 20250624.1 gives true with the update
        // alert.
        inserir(TabelaSetupUsuario.NOME, "P02", "20250601.1");
        assertFalse(ctrl.TestaVersao(activity));
        assertNull(mensagemAlerta());

        // The UPDATE rewrites the single row inserted above, so each call sees only the newest
        // P02.
        Banco.getDb().execSQL("UPDATE setup_usuario SET P02 = 'V2025.X'");
        assertFalse(ctrl.TestaVersao(activity));
        assertEquals(texto(R.string.versaoInvalidaServidor), ShadowToast.getTextOfLatestToast());

        Banco.getDb().execSQL("UPDATE setup_usuario SET P02 = '20250624.1'");
        assertTrue(ctrl.TestaVersao(activity));
        assertEquals(texto(R.string.sivaPlus_necessarioAtualizarVersao), mensagemAlerta());
    }

    private List<String> nomes(ArrayList<ContentValues> banners) {
        List<String> nomes = new ArrayList<>();
        for (ContentValues c : banners) {
            nomes.add(c.getAsString("nome_arq"));
        }
        return nomes;
    }

    @Test
    public void bannersOrdenadosOuPadrao() throws IOException {
        // With no banner folder, the five default names are returned in order.
        assertEquals(Arrays.asList("default_banner1.jpg", "default_banner2.jpg", "default_banner3.jpg",
                "default_banner4.jpg", "default_banner5.jpg"), nomes(ctrl.getBanners(activity)));

        Pastas.criar("/mnt/extSdCard/banner");
        // The files are created in the order b, then a. The expected result keeps only the names
        // starting with lower-case "banner_", so foto.jpg and Banner_c.jpg are dropped, and the
        // result is sorted as banner_a.jpg, banner_b.jpg.
        for (String nome : new String[]{"banner_b.jpg", "foto.jpg", "Banner_c.jpg", "banner_a.jpg"}) {
            new File("/mnt/extSdCard/banner", nome).createNewFile();
        }
        assertEquals(Arrays.asList("banner_a.jpg", "banner_b.jpg"), nomes(ctrl.getBanners(activity)));
    }

    @Test
    public void testaParametroCarga() {
        // With no rows in produtos, the result is false. With products but no parametros, it is
        // true and the realize_comunicacao alert is shown. With rows in both tables, it is false
        // again.
        assertFalse(ctrl.TestaParametroCarga(activity));
        inserir(TabelaProdutos.NOME, "cod", "1");
        assertTrue(ctrl.TestaParametroCarga(activity));
        assertEquals(texto(R.string.realize_comunicacao), mensagemAlerta());
        inserir(TabelaParametros.NOME, "cod", "1");
        assertFalse(ctrl.TestaParametroCarga(activity));
    }

    @Test
    public void testaMensagensNaoLidas() {
        // Rows with flg_lida 1 count as read. An unread received message sets only TestaMensagens,
        // which shows that TestaMensagensFollowUp reads just its own table.
        inserir(TabelaMsgRecebida.NOME, "flg_lida", "1");
        inserir(TabelaFollowUp.NOME, "flg_lida", "1");
        assertFalse(ctrl.TestaMensagens());
        assertFalse(ctrl.TestaMensagensFollowUp());
        inserir(TabelaMsgRecebida.NOME, "flg_lida", "0");
        assertTrue(ctrl.TestaMensagens());
        assertFalse(ctrl.TestaMensagensFollowUp());
        inserir(TabelaFollowUp.NOME, "flg_lida", "0");
        assertTrue(ctrl.TestaMensagensFollowUp());
    }

    @Test
    public void testaPromocaoEDuplicatas() {
        inserir(TabelaProdutoPromocao.NOME, "flg_lida", "1");
        inserir(TabelaDuplicata.NOME, "flg_lida", "1");
        assertFalse(ctrl.TestaMensagemPromocao(activity));
        assertFalse(ctrl.TestaDuplicatas(activity));
        // Read rows alone give false and raise no alert. Each unread row then raises that method's
        // own alert text.
        assertNull(mensagemAlerta());

        inserir(TabelaProdutoPromocao.NOME, "flg_lida", "0");
        assertTrue(ctrl.TestaMensagemPromocao(activity));
        assertEquals(texto(R.string.verifique_descontos), mensagemAlerta());

        inserir(TabelaDuplicata.NOME, "flg_lida", "0");
        assertTrue(ctrl.TestaDuplicatas(activity));
        assertEquals(texto(R.string.verifique_duplicatas), mensagemAlerta());
    }

    @Test
    public void copiarBancoSalvaERestaura() throws IOException {
        String[] pastas = {"/storage/emulated/0/backup2/", "sdcard/external_sd/backup2/"};
        Pastas.criar(pastas[0]);
        Files.write(Paths.get(Pastas.DADOS + "rets/PED1.txt"), "pedido".getBytes());

        // Only the first backup folder exists at this point. A save is expected to copy the
        // database file as "banco" and each file from rets (here PED1.txt) into it, then show the
        // success toast.
        ctrl.copiarBanco(activity, true);
        assertEquals("BANCO SALVO COM SUCESSO", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(pastas[0] + "banco").isFile());
        assertTrue(new File(pastas[0] + "PED1.txt").isFile());

        Pastas.criar(pastas[1]);
        ctrl.copiarBanco(activity, true);
        // Once the second folder exists, it must receive a byte-for-byte copy of the database and
        // of PED1.txt.
        byte[] banco = Files.readAllBytes(Paths.get(Banco.ARQUIVO));
        assertArrayEquals(banco, Files.readAllBytes(Paths.get(pastas[1] + "banco")));
        assertArrayEquals("pedido".getBytes(), Files.readAllBytes(Paths.get(pastas[1] + "PED1.txt")));

        for (String pasta : pastas) {
            Files.write(Paths.get(pasta + "banco"), "copia".getBytes());
        }
        // With false, the database file is expected to be replaced by the "banco" backup. Both
        // folders hold the same "copia" bytes, so this does not show which folder is read.
        ctrl.copiarBanco(activity, false);
        assertArrayEquals("copia".getBytes(), Files.readAllBytes(Paths.get(Banco.ARQUIVO)));
    }

    @Test
    public void alertas() {
        // Each alert method shows a dialog with its own string. The title, checked on the last
        // dialog, is app_name.
        ctrl.alerta(activity);
        assertEquals(texto(R.string.sivaPlus_necessarioAtualizarVersao), mensagemAlerta());
        ctrl.alertaParametroCarga(activity);
        assertEquals(texto(R.string.realize_comunicacao), mensagemAlerta());
        ctrl.alertaMensagemNova(activity);
        assertEquals(texto(R.string.verifique_mensagem), mensagemAlerta());
        ctrl.alertaDuplicataNova(activity);
        assertEquals(texto(R.string.verifique_duplicatas), mensagemAlerta());
        ctrl.alertaMensagemPromocaoNova(activity);
        assertEquals(texto(R.string.verifique_descontos), mensagemAlerta());
        assertEquals(texto(R.string.app_name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
