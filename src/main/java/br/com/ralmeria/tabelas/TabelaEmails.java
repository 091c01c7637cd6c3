/*
 * Table emails keyed by an autoincrement cod, with a lookup of the first matching row and an
 * update by cod.
 */
package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.util.DataBaseUtil;

public class TabelaEmails {

    public static final String NOME = "emails";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME
            + " (cod INTEGER PRIMARY KEY AUTOINCREMENT, flg_lido INTEGER DEFAULT 0)";

    public static ContentValues listarWhere(String where){
        return DataBaseUtil.primeiroRegistro(NOME, where);
    }

    /**
     * c must hold cod; the value returned is that cod, not the count of rows changed.
     */
    public static int update(ContentValues c){
        Banco.getDb().update(NOME, c, "cod = ?", new String[]{c.getAsString("cod")});
        return c.getAsInteger("cod");
    }
}
