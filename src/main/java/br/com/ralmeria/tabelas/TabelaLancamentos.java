/*
 * Name and creation SQL of lancamentos, whose flg_exportado column defaults to 0.
 */
package br.com.ralmeria.tabelas;

public class TabelaLancamentos {

    public static final String NOME = "lancamentos";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME + " (flg_exportado INTEGER DEFAULT 0)";
}
