/*
 * Table of the user's setup: servidor, empresa, usuario, senha, P02 and P10, all stored as text.
 */
package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.util.DataBaseUtil;

public class TabelaSetupUsuario {

    public static final String NOME = "setup_usuario";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME
            + " (servidor TEXT, empresa TEXT, usuario TEXT, senha TEXT, P02 TEXT, P10 TEXT)";

    /**
     * Sem registro de setup, devolve um ContentValues vazio.
     */
    public static ContentValues listarWhere(String where){
        // Unlike the other tables, a missing row gives an empty ContentValues, so callers read
        // fields without a null check and each get returns null.
        ContentValues c = DataBaseUtil.primeiroRegistro(NOME, where);
        return c != null ? c : new ContentValues();
    }
}
