package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.util.DataBaseUtil;

public class TabelaClientes {

    public static final String NOME = "clientes";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME + " (flg_tipo TEXT)";

    public static ContentValues listarWhere(String where){
        return DataBaseUtil.primeiroRegistro(NOME, where);
    }
}
