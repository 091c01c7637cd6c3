/*
 * Tests ProdutoCtrl under Robolectric in two ways: looking up a product image by code in the app's
 * image folder, and showing a list of stock entries in a dialog that fills the screen, including
 * the case where the list is empty.
 */
package br.com.ralmeria.bi;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.ralmeria.Pastas;
import br.com.ralmeria.TesteBase;
import br.com.ralmeria.sivatambasa.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProdutoCtrlTest extends TesteBase {

    private final ProdutoCtrl ctrl = new ProdutoCtrl();

    @Test
    public void imagemDoProduto() throws IOException {
        String img = "/sdcard/external_sd/ralmeria/sivatambasa2/img/";
        Pastas.criar(img);
        // Files.copy throws if 123.jpg already exists, so this relies on the folder starting
        // without that file. The PNG is stored under a .jpg name, and the test expects getImagem
        // to decode it anyway.
        Files.copy(Paths.get("src/main/res/drawable/logot.png"), Paths.get(img + "123.jpg"));
        // The code "123" maps to the file 123.jpg, whose width is 96. A code with no matching
        // file, such as "999", must give null.
        assertEquals(96, ctrl.getImagem("123").getWidth());
        assertNull(ctrl.getImagem("999"));
    }

    /**
     * Opens the dialog and checks that it is showing and that its window matches the display's
     * width and height in pixels. It returns the ListView inside the dialog so callers can inspect
     * the rows.
     */
    private ListView exibir(ArrayList<ContentValues> estoque) {
        ctrl.exibirProdutosEstoqueOrcamento(activity, estoque);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        DisplayMetrics tela = new DisplayMetrics();
        activity.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(tela);
        assertEquals(tela.widthPixels, dialog.getWindow().getAttributes().width);
        assertEquals(tela.heightPixels, dialog.getWindow().getAttributes().height);
        return dialog.findViewById(R.id.listEstoqueOrcamento);
    }

    @Test
    public void estoqueDoOrcamentoNoDialogo() {
        ArrayList<ContentValues> estoque = new ArrayList<>();
        for (String filial : new String[]{"BH", "SP"}) {
            ContentValues item = new ContentValues();
            item.put("filial", filial);
            item.put("qtd", 7);
            estoque.add(item);
        }
        ListView lista = exibir(estoque);
        assertEquals(2, lista.getAdapter().getCount());
        // Each row is expected as "filial: <value>  qtd: <value>", with two spaces between the
        // pairs and in list order.
        assertEquals("filial: BH  qtd: 7", lista.getAdapter().getItem(0));
        assertEquals("filial: SP  qtd: 7", lista.getAdapter().getItem(1));

        // An empty list must still open a full-screen dialog (exibir asserts that), just with zero
        // rows.
        assertEquals(0, exibir(new ArrayList<>()).getAdapter().getCount());
    }
}
