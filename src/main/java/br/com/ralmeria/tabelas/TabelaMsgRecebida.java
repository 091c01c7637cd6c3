/*
 * Table msg_recebida with flg_lida defaulting to 0; listarWhere hands its clause, which must
 * include WHERE, to primeiroRegistro and returns the first row or null.
 */
package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.util.DataBaseUtil;

public class TabelaMsgRecebida {

    public static final String NOME = "msg_recebida";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME + " (flg_lida INTEGER DEFAULT 0)";

    public static ContentValues listarWhere(String where){
        return DataBaseUtil.primeiroRegistro(NOME, where);
    }
}
