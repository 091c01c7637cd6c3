/*
 * Turns a list of stock records into one text line each and shows the lines in a list view inside
 * a given AlertDialog. setListaEstoqueOrcamento must be called before criarTeclado. The dialog's
 * layout must already hold listEstoqueOrcamento, or findViewById returns null.
 */
package br.com.ralmeria.dialog;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.ralmeria.sivatambasa.R;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Lista de estoque do orçamento, exibida no diálogo dialog_lista_estoque_orcamento.
 */
public class DialogEstoqueOrcamento {

    private AlertDialog dialog;
    private Context context;
    private ContentValues lancamento;
    /**
     * Starts empty, so calling criarTeclado without setting a list shows an empty list.
     */
    private ArrayList<ContentValues> listaEstoqueOrcamento = new ArrayList<>();

    public DialogEstoqueOrcamento(AlertDialog dialog, Context context){
        this.dialog = dialog;
        this.context = context;
    }

    public void setLancamento(ContentValues lancamento){
        this.lancamento = lancamento;
    }

    public void setListaEstoqueOrcamento(ArrayList<ContentValues> listaEstoqueOrcamento){
        this.listaEstoqueOrcamento = listaEstoqueOrcamento;
    }

    /**
     * Uma linha por item de estoque, com as suas colunas e valores.
     */
    public void criarTeclado(){
        ArrayList<String> linhas = new ArrayList<>();
        for (ContentValues item : listaEstoqueOrcamento) {
            StringBuilder linha = new StringBuilder();
            // TreeSet sorts the column names, so {qtd=3, cod=7} becomes cod: 7  qtd: 3 whatever
            // order ContentValues keeps; a null value prints as null.
            for (String coluna : new TreeSet<>(item.keySet())) {
                linha.append(linha.length() > 0 ? "  " : "").append(coluna).append(": ").append(item.getAsString(coluna));
            }
            linhas.add(linha.toString());
        }
        ListView lista = (ListView) dialog.findViewById(R.id.listEstoqueOrcamento);
        lista.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, linhas));
    }
}
