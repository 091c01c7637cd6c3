/*
 * Supports product screens in two ways: it loads a product photo from a fixed image folder by
 * product code, and it shows a stock list in a dialog that fills the screen. The dialog's contents
 * and keyboard are handed to a DialogEstoqueOrcamento helper, which is kept in a field.
 */
package br.com.ralmeria.bi;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import br.com.ralmeria.dialog.DialogEstoqueOrcamento;
import br.com.ralmeria.sivatambasa.R;

import java.io.File;
import java.util.ArrayList;

public class ProdutoCtrl {

    /**
     * Holds the helper for the most recently opened stock dialog; each call to
     * exibirProdutosEstoqueOrcamento replaces it.
     */
    private DialogEstoqueOrcamento dialogEstoqueOrcamento;

    /**
     * The path is the product code plus ".jpg", so code 123 maps to img/123.jpg. The result is
     * null when the file is absent, and also when BitmapFactory cannot decode it.
     */
    public Bitmap getImagem(String CodProduto){

        String caminhoImg = "/sdcard/external_sd/ralmeria/sivatambasa2/img/"+CodProduto+".jpg";

        File imgfile = new  File(caminhoImg);

        if(imgfile.exists())
        {
            return BitmapFactory.decodeFile(imgfile.getAbsolutePath());
        }
        return null;
    }

    /**
     * Shows the given stock list in a dialog sized to the full display width and height.
     */
    public void exibirProdutosEstoqueOrcamento(Context ctx,ArrayList<ContentValues> cvListEstoqueOrcamento){

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.dialog_lista_estoque_orcamento, null);
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int largura = display.getWidth();
        int altura = display.getHeight();

        builder.setView(alertLayout);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The size is applied after show(), once the dialog window exists; a layout set before
        // showing can be overridden when the dialog is displayed.
        dialog.getWindow().setLayout(largura, altura);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });

        // The helper receives the dialog only after it is shown and sized. The list must be set
        // before criarTeclado is called.
        dialogEstoqueOrcamento = new DialogEstoqueOrcamento(dialog,ctx);
        dialogEstoqueOrcamento.setLancamento(null);
        dialogEstoqueOrcamento.setListaEstoqueOrcamento(cvListEstoqueOrcamento);
        dialogEstoqueOrcamento.criarTeclado();

    }
}
