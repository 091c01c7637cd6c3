package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.util.DataBaseUtil;

public class TabelaLancamentos {

    public static final String NOME = "lancamentos";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME + " (flg_exportado INTEGER DEFAULT 0)";

    public static ContentValues listarWhere(String where){
        return DataBaseUtil.primeiroRegistro(NOME, where);
    }
}
