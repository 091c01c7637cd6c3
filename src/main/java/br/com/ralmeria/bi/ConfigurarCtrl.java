/*
 * Holds the checks used before saving user settings or updating the app version. Each check either
 * returns true, or shows one alert through AndroidUtil and returns false. The update check reads
 * the launches and clients tables and the rets export directory, and blocks the update while any
 * pending local data remains.
 */
package br.com.ralmeria.bi;

import android.content.ContentValues;
import android.content.Context;

import br.com.ralmeria.sivatambasa.R;
import br.com.ralmeria.tabelas.TabelaClientes;
import br.com.ralmeria.tabelas.TabelaLancamentos;
import br.com.ralmeria.tabelas.TabelaSetupUsuario;
import br.com.ralmeria.util.AndroidUtil;
import br.com.ralmeria.util.DataBaseUtil;

import java.io.File;

public class ConfigurarCtrl {

    /**
     * Tests the fields in the order empresa, usuario, senha and reports only the first empty one,
     * so the user sees one message at a time. Null arguments are not handled and would throw on
     * length().
     */
    public boolean isCamposUsuarioPreenchidos(Context ctx,String Empresa, String Usuario, String senha){

        //Validar campos...
        if(Empresa.length() == 0)
        {
            AndroidUtil au = new AndroidUtil();
            au.alertDialog(ctx,ctx.getResources().getString(R.string.app_name),
            ctx.getResources().getString(R.string.msgErroEmpresa),android.R.drawable.ic_menu_info_details);
            return false;
        }

        if(Usuario.length() == 0)
        {
            AndroidUtil au = new AndroidUtil();
            au.alertDialog(ctx,ctx.getResources().getString(R.string.app_name),
                    ctx.getResources().getString(R.string.msgErroUsuario),android.R.drawable.ic_menu_info_details);
            return false;
        }

        if(senha.length() == 0) {

            AndroidUtil au = new AndroidUtil();
            au.alertDialog(ctx, ctx.getResources().getString(R.string.app_name),
                    ctx.getResources().getString(R.string.msgErroSenha), android.R.drawable.ic_menu_info_details);
            return false;
        }

        return true;
    }

    /**
     * Returns true when any of the four values differs from the first stored setup row, checked in
     * the order servidor, empresa, usuario, senha. It returns false when no setup row exists, so a
     * first-time setup counts as not updated.
     */
    public boolean isAtualizadoUsuario(String Servidor, String Empresa, String Usuario, String Senha){
        ContentValues cvSetupUsuario = TabelaSetupUsuario.listarWhere("LIMIT 1");

        if(cvSetupUsuario.size() > 0 ) {
            //Comparar com os dados gravados do usuário...
            if (!Servidor.equals(cvSetupUsuario.getAsString("servidor"))) {
                return true;
            }

            if (!Empresa.equals(cvSetupUsuario.getAsString("empresa"))) {
                return true;
            }

            if (!Usuario.equals(cvSetupUsuario.getAsString("usuario"))) {
                return true;
            }

            if (!Senha.equals(cvSetupUsuario.getAsString("senha"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Refuses the update in this order: launches not yet exported (flg_exportado = 0), clients
     * with flg_tipo N or A, then any file left in rets. Only the first failing check is reported.
     */
    public boolean isValidaAtualizacao(Context context){
        int qtdLancto = 0, qtdCliente = 0;

        String[] listRets;

        File file = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/");
        DataBaseUtil db = new DataBaseUtil();

        qtdLancto  = db.countTable(TabelaLancamentos.NOME, "WHERE flg_exportado = 0");

        if(qtdLancto > 0){
            new AndroidUtil().alertDialog(context,
                    context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.msgErroLancamentoAtualizacaoVersao),
                    android.R.drawable.ic_menu_info_details);
            return false;
        }

        qtdCliente = db.countTable(TabelaClientes.NOME, "WHERE flg_tipo = 'N' OR flg_tipo = 'A'");

        if(qtdCliente > 0){
            new AndroidUtil().alertDialog(context,
                    context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.msgErroClienteAtualizacaoVersao),
                    android.R.drawable.ic_menu_info_details);
            return false;
        }

        // list() returns null when the rets directory does not exist; that case is treated as
        // having no exported files.
        listRets = file.list();
        if(listRets != null && listRets.length> 0){
            new AndroidUtil().alertDialog(context,
                    context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.msgErroArqExportadosAtualizacaoVersao),
                    android.R.drawable.ic_menu_info_details);
            return false;
        }


        return true;
    }
}
