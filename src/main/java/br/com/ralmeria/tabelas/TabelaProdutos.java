/*
 * Table produtos keyed by integer cod; listarWhere returns the first row matching a full clause,
 * such as WHERE cod = 5, or null.
 */
package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.util.DataBaseUtil;

public class TabelaProdutos {

    public static final String NOME = "produtos";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME + " (cod INTEGER PRIMARY KEY)";

    public static ContentValues listarWhere(String where){
        return DataBaseUtil.primeiroRegistro(NOME, where);
    }
}
