/*
 * Keeps one SQLite connection for the whole process, opened on a fixed file path and handed out by
 * the static getDb that the table and utility classes call. open() must run before getDb or
 * checkTables, which both use the static handle, and calling open again closes the previous
 * connection first. checkTables runs each table's CREATE TABLE IF NOT EXISTS, so repeating it on
 * an existing file changes nothing.
 */
package br.com.ralmeria.banco;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.ralmeria.tabelas.TabelaClientes;
import br.com.ralmeria.tabelas.TabelaDirRemoto;
import br.com.ralmeria.tabelas.TabelaDuplicata;
import br.com.ralmeria.tabelas.TabelaEmails;
import br.com.ralmeria.tabelas.TabelaFollowUp;
import br.com.ralmeria.tabelas.TabelaLancamentos;
import br.com.ralmeria.tabelas.TabelaMsgRecebida;
import br.com.ralmeria.tabelas.TabelaParametros;
import br.com.ralmeria.tabelas.TabelaProdutoPromocao;
import br.com.ralmeria.tabelas.TabelaProdutos;
import br.com.ralmeria.tabelas.TabelaSetupUsuario;

import java.io.File;

/**
 * Banco SQLite do aplicativo, no arquivo que o backup (SivaPlusCtrl.copiarBanco) copia.
 */
public class Banco {

    public static final String ARQUIVO = "/data/data/br.com.ralmeria.sivatambasa2/databases/banco";

    /**
     * Static, so every instance and every caller shares it; it stays null until open runs.
     */
    private static SQLiteDatabase db;

    public Banco(Context context){
    }

    public static SQLiteDatabase getDb(){
        return db;
    }

    public void open(){
        if(db != null && db.isOpen()){
            db.close();
        }
        // openOrCreateDatabase creates the file but not missing folders above it.
        new File(ARQUIVO).getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(ARQUIVO, null);
    }

    public void checkTables(){
        String[] tabelas = new String[]{
                TabelaSetupUsuario.CRIAR, TabelaClientes.CRIAR, TabelaLancamentos.CRIAR,
                TabelaDuplicata.CRIAR, TabelaEmails.CRIAR, TabelaFollowUp.CRIAR,
                TabelaMsgRecebida.CRIAR, TabelaParametros.CRIAR, TabelaProdutoPromocao.CRIAR,
                TabelaProdutos.CRIAR, TabelaDirRemoto.CRIAR};
        for(String sql : tabelas){
            db.execSQL(sql);
        }
    }
}
