/*
 * Provides shared helpers for the app's Android screens. It opens the local database and starts
 * logging, creates storage folders across many device-specific mount paths, locates branding
 * images and banner files, and runs startup checks that query local tables and raise alert
 * dialogs. Most storage lookups probe a fixed list of candidate paths with isDirectory or exists,
 * then either create each one or pick one by its position in the list. Each Testa method returns
 * true when it finds its condition, and most of them show the matching dialog themselves; each
 * alerta method shows one of those same dialogs with no check. copiarBanco saves the database file
 * to the existing backup folders or restores it from them.
 */
package br.com.ralmeria.bi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.librarysivautil.LogUtil;
import br.com.ralmeria.sivatambasa.R;
import br.com.ralmeria.sivatambasa.SivaPlusConfig;
import br.com.ralmeria.tabelas.TabelaDuplicata;
import br.com.ralmeria.tabelas.TabelaEmails;
import br.com.ralmeria.tabelas.TabelaFollowUp;
import br.com.ralmeria.tabelas.TabelaMsgRecebida;
import br.com.ralmeria.tabelas.TabelaParametros;
import br.com.ralmeria.tabelas.TabelaProdutoPromocao;
import br.com.ralmeria.tabelas.TabelaProdutos;
import br.com.ralmeria.tabelas.TabelaSetupUsuario;
import br.com.ralmeria.util.AndroidUtil;
import br.com.ralmeria.util.DataUtil;
import br.com.ralmeria.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SivaPlusCtrl {

    private static final String ACTION_ALARME_MENSAGEM = "br.com.ralmeria.MOSTRAR_MENSAGEM_SIVA_TAMBASA";

    /**
     * Estruturas gerais
     */

    public Banco createBanco(Context context){
        // Steps run in this order: open, then checkTables, then initLogUtil, which queries the
        // user-setup table. The returned Banco is left open for the caller.
        Banco banco = new Banco(context);
        banco.open();
        banco.checkTables();
        initLogUtil(context);

        return banco;
    }

    public static void setThemeFloatingActionButton(FloatingActionButton floatingActionButton){
        // A null button is ignored, and any failure while applying the fixed hex tint is only
        // printed, so the button keeps its previous color.
        if(floatingActionButton != null) {
            try {
                floatingActionButton.setBackgroundTintList(
                        ColorStateList.valueOf(Color.parseColor("#D91F21")));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void marcarVideoAssistido(){
        // The query has no WHERE clause, so the row marked is simply the first one the e-mail
        // table returns; a null result leaves everything unchanged.
        ContentValues c = TabelaEmails.listarWhere("LIMIT 1");
        if (c != null) {
            c.put("flg_lido", "1");
            // The value returned by update is stored back under cod in this local row object,
            // which is not used afterwards.
            c.put("cod", TabelaEmails.update(c));
        }
    }

    public void abrirMensagem(Context context, String link){
        // Connectivity is checked first; when offline, no intent is built and a dialog explains
        // that internet is needed.
        if (isOnline(context)) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
                // force_fullscreen is only an intent extra, which the receiving activity may read
                // or ignore.
                i.putExtra("force_fullscreen", true);
                context.startActivity(i);
            } catch (Exception e) {
                // A null or unparseable link, or no activity able to handle it, lands here and
                // shows a long toast centered vertically.
                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.linkInvalido), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        } else {
            msgOffline(context);
        }
    }

    /**
     * A network still in the connecting state counts as online; no active network at all returns
     * false.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void msgOffline(Context context){
        // Builds a cancelable dialog with the needs-internet text. The OK listener is empty
        // because pressing a dialog button already dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.necessarioInternet))
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * hasAllPermissionsInitial requests all four permissions in a single call.
     */
    public static final String[] SIVA_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * On API 23 and above it only fires the request with code 1 and returns at once; the user's
     * answer arrives later in the activity's onRequestPermissionsResult. It returns true in every
     * case, below 23 as well, so the result says nothing about what was granted.
     */
    public static boolean hasAllPermissionsInitial(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(activity, SIVA_PERMISSIONS, 1);
        }
        return true;
    }

    /**
     * Makes sure the folder layout exists on whichever storage path this device has by trying
     * every candidate in turn. Each mkdir result is ignored, so a path whose parent is absent
     * simply stays missing.
     */
    public void createDirectory(){
        // mkdir creates only the last path segment, so this parent must come before its
        // sivatambasa2 child below, and that child before its backup2 folder.
        File dir = new File("/sdcard/external_sd/ralmeria/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/sdcard/external_sd/ralmeria/sivatambasa2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/sdcard/external_sd/fotos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        // Paths without a leading slash, like this one, resolve against the process working
        // directory, not the filesystem root.
        dir = new File("Home/SD Cartao/fotos");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("NAND FLASH/fotos");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/internal_sd/fotos");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File(SivaPlusConfig.DIRETORIO_IMG_SAMSUNG_MOTOROLA);
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/extSdCard/fotos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("storage/emulated/0/fotos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/Raiz/sdcard/fotos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/storage/sdcard1/fotos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/external1/fotos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/sdcard/external_sd/ralmeria/sivatambasa2/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        // The app's private data folders are tested with exists rather than isDirectory, so an
        // ordinary file at one of these paths also counts as present and mkdir is skipped.
        dir = new File("/data/data/br.com.ralmeria.sivatambasa2/");
        if(!dir.exists()){
            dir.mkdir();
        }

        dir = new File("/data/data/br.com.ralmeria.sivatambasa2/carga/");
        if(!dir.exists()){
            dir.mkdir();
        }

        dir = new File("/data/data/br.com.ralmeria.sivatambasa2/backup2/");
        if(!dir.exists()){
            dir.mkdir();
        }

        dir = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/");
        if(!dir.exists()){
            dir.mkdir();
        }

        dir = new File("/data/data/br.com.ralmeria.sivatambasa2/eml/");
        if(!dir.exists()){
            dir.mkdir();
        }

        dir = new File("/data/data/br.com.ralmeria.sivatambasa2/virtualDirectory/");
        if(!dir.exists()){
            dir.mkdir();
        }

        // Backup folders. diretorioBackup and copiarBanco later use whichever of these exist.
        dir = new File("sdcard/external_sd/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/sdcard/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/storage/emulated/0/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/Raiz/sdcard/backup2");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/extSdCard/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/external1/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/storage/emulated/0/backup2/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        // Index folders, one per candidate storage root.
        dir = new File("sdcard/external_sd/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File(SivaPlusConfig.DIRETORIO_INDEX_SAMSUNG_MOTOROLA);
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/Raiz/sdcard/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("storage/emulated/0/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/extSdCard/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/external1/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("NAND FLASH/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/internal_sd/index/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        /* Banner */
        dir = new File("sdcard/external_sd/banner/");
        // Banner folders. getBanners reads from the first of these it finds, in its own search
        // order.
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File(SivaPlusConfig.DIRETORIO_IMG_SAMSUNG_MOTOROLA_BANNER);
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("/Raiz/sdcard/banner/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("storage/emulated/0/banner/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/extSdCard/banner/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/external1/banner/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("Home/SD Cartao/banner");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("NAND FLASH/banner");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/mnt/internal_sd/banner");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        dir = new File("/storage/sdcard1/banner/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        /* Pedidos */
        dir = new File("sdcard/external_sd/pedidos/");
        // Order folders, using the same candidate roots as the banner group.
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File(SivaPlusConfig.DIRETORIO_PEDIDOS_SAMSUNG_MOTOROLA);
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("/Raiz/sdcard/pedidos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("storage/emulated/0/pedidos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("/mnt/extSdCard/pedidos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("/mnt/external1/pedidos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("Home/SD Cartao/pedidos");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("NAND FLASH/pedidos");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("/mnt/internal_sd/pedidos");
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File("/storage/sdcard1/pedidos/");
        if(!dir.isDirectory()){
            dir.mkdir();
        }

        // Folders named by SivaPlusConfig constants; as above, mkdir makes only the final segment
        // of each path.
        dir = new File(SivaPlusConfig.DIRETORIO_RALMERIA_TAMBASA);
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File(SivaPlusConfig.DIRETORIO_RALMERIA_CONTROLE_VERSAO);
        if(!dir.isDirectory()){
            dir.mkdir();
        }
        dir = new File(SivaPlusConfig.DIRETORIO_RALMERIA_BACKUP_JSON);
        if(!dir.isDirectory()){
            dir.mkdir();
        }
    }

    /**
     * When the model already begins with the manufacturer name, returns the uppercased model
     * alone; otherwise returns manufacturer, model and Android release. For example, manufacturer
     * "abc" with model "abc 5" gives "ABC 5", while model "z5" on release 9 gives "ABC z5 (V:9)".
     * Only the manufacturer is uppercased in that longer form, and the startsWith test is
     * case-sensitive.
     */
    public String getModeloDispositivo(){
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String androidVersion = android.os.Build.VERSION.RELEASE;

        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            return manufacturer.toUpperCase() + " " + model + " (V:" + androidVersion + ")";
        }
    }

    /**
     * Returns a fixed string; nothing is read from the device.
     */
    public static String getVersaoAndroidDispositivo(){
        return "20250623.2";
    }

    /**
     * Reads the ANDROID_ID setting through the context's content resolver.
     */
    public String getIdDispositivo(Context context){
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Builds a new list on each call, so a caller may change it freely; entries keep the order in
     * which they are added here.
     */
    public ArrayList<String> getListaMenu(){
        ArrayList<String> menu = new ArrayList<>();

        menu.add("VENDAS");
        menu.add("CLIENTES");
        menu.add("PRODUTOS");
        menu.add("MENSAGENS");
        menu.add("RELATORIOS");
        menu.add("COMUNICAR");
        menu.add("CONFIGURAR");

        return menu;
    }

    /**
     * Prefers logo.png, then logo.jpg from the app image folder, then the bundled logot drawable.
     * File treats the doubled slash in the path as a single separator.
     */
    public Drawable getImagemLogo(Context context){
        File imageFile = new File("/sdcard/external_sd/ralmeria/sivatambasa2/img//logo.png");
        if (imageFile.exists()) {
            return Drawable.createFromPath(imageFile.getAbsolutePath());
        } else {
            imageFile = new File("/sdcard/external_sd/ralmeria/sivatambasa2/img//logo.jpg");
            if (imageFile.exists()) {
                return Drawable.createFromPath(imageFile.getAbsolutePath());

            } else {
                return context.getResources().getDrawable(R.drawable.logot);
            }
        }
    }

    /**
     * Uses the same lookup order as getImagemLogo, for fundo.png, fundo.jpg and the bundled fundo
     * drawable.
     */
    public Drawable getImagemFundo(Context context) {

        File imageFile = new File("/sdcard/external_sd/ralmeria/sivatambasa2/img//fundo.png");
        if (imageFile.exists()) {
            return Drawable.createFromPath(imageFile.getAbsolutePath());
        } else {
            imageFile = new File("/sdcard/external_sd/ralmeria/sivatambasa2/img//fundo.jpg");
            if (imageFile.exists()) {
                return Drawable.createFromPath(imageFile.getAbsolutePath());
            }  else {
                return context.getResources().getDrawable(R.drawable.fundo);
            }
        }
    }

    /**
     * Bloco de teste de informações
     */

    private boolean campoNumerico(String str){
        // Accepts only one or more ASCII digits: "124" passes, while "", "-1" and "1.2" fail.
        return str.matches("[0-9]+");
    }

    /**
     * Compares the installed versionName with field P02 of the first user-setup row, both reduced
     * to digits. It returns true and shows the update dialog only when the app number is lower.
     */
    public boolean TestaVersao(Context context) {
        try {

            String versao;

            PackageInfo pInfo = null;
            Integer versapp;
            Integer versbd=0;

            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versao = pInfo.versionName;
            // Every V, R and dot is removed, so versionName "V1.2.3" becomes "123" and parses to
            // 123. Any other non-digit makes parseInt throw, and the catch then returns false.
            String[] deli1 = new String[]{"V","R","."};
            for (int f=0;f<deli1.length;f++) {
                versao = versao.replace(deli1[f], "");
            }

            versapp = Integer.parseInt(versao);

            versao = "";
            // A setup value of "1.2.4" becomes "124"; with the app at 123, the comparison 123 <
            // 124 shows the update dialog.
            ContentValues c = TabelaSetupUsuario.listarWhere("LIMIT 1");
            if(c != null){
                versao = c.getAsString("P02").replace(".","");
            }

            // Without a setup row, or with an empty P02, the check is skipped and the method
            // returns false.
            if(c != null && !versao.equals("")){
                if(campoNumerico(versao)){
                    // A digit string above Integer.MAX_VALUE makes parseInt throw; the catch then
                    // returns false.
                    versbd = Integer.parseInt(versao);
                    if (versapp < versbd) {

                        AndroidUtil androidUtil = new AndroidUtil();
                        androidUtil.alertDialog(
                                context,
                                context.getResources().getString(R.string.app_name),
                                context.getResources().getString(R.string.sivaPlus_necessarioAtualizarVersao),
                                android.R.drawable.ic_menu_info_details
                        );
                        return true;
                    }
                } else {
                    // A non-numeric P02 only shows a toast, and the method still returns false.
                    Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.versaoInvalidaServidor), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {

            // Any exception ends here, including a missing package or a null P02 hitting replace,
            // and the method falls through to return false.
            ex.getMessage();

        }

        return false;
    }

    /**
     * Finds the banner folder and lists its files whose names contain banner_. It returns one
     * ContentValues per file, holding nome_arq, data_arq and byte_arq, all as strings.
     */
    public ArrayList<ContentValues> getBanners(Context context) {
        String nome;
        File diretorio;
        // Candidates are tried in a fixed order and the first existing directory wins; each later
        // test runs only while caminhoBanner is still empty.
        String caminhoBanner = "sdcard/external_sd/banner/";

        if(!new File(caminhoBanner).isDirectory()){
            // Clearing the path to empty is what lets the following checks run.
            caminhoBanner = "";
        }

        if(caminhoBanner.equals("") && new File("Home/SD Cartao/banner").isDirectory()){
            caminhoBanner = "Home/SD Cartao/banner";
        }

        if(caminhoBanner.equals("") && new File("NAND FLASH/banner").isDirectory()){
            caminhoBanner = "NAND FLASH/banner";
        }

        if(caminhoBanner.equals("") && new File("/mnt/internal_sd/banner").isDirectory()){
            caminhoBanner = "/mnt/internal_sd/banner";
        }

        /* Samsung/Motorola */
        if(caminhoBanner.equals("") && new File(SivaPlusConfig.DIRETORIO_IMG_SAMSUNG_MOTOROLA_BANNER).isDirectory()){
            caminhoBanner = SivaPlusConfig.DIRETORIO_IMG_SAMSUNG_MOTOROLA_BANNER;
        }

        if(caminhoBanner.equals("") && new File("/mnt/extSdCard/banner/").isDirectory()){
            caminhoBanner = "/mnt/extSdCard/banner/";
        }

        if(caminhoBanner.equals("") && new File("/mnt/external1/banner/").isDirectory()){
            caminhoBanner = "/mnt/external1/banner/";
        }

        if(caminhoBanner.equals("") && new File("/Raiz/sdcard/banner/").isDirectory()){
            caminhoBanner = "/Raiz/sdcard/banner/";
        }

        if(caminhoBanner.equals("") && new File("storage/emulated/0/banner/").isDirectory()){
            caminhoBanner = "storage/emulated/0/banner/";
        }

        if(caminhoBanner.equals("") && new File("/storage/sdcard1/banner/").isDirectory()){
            caminhoBanner = "/storage/sdcard1/banner/";
        }

        // When no candidate exists the path is still empty, so no banner files are listed.
        diretorio = new File(caminhoBanner);

        boolean achou = false;

        ArrayList<ContentValues> arquivo = new ArrayList<>();

        /* Tenta banner */
        if (diretorio.isDirectory()) {
            File lista[] = diretorio.listFiles();

            if (lista != null && lista.length > 0) {

                for(File aFile : lista) {
                    try {

                        nome = aFile.getName();

                        // contains is used rather than startsWith, so a name like old_banner_a.jpg
                        // is also taken.
                        if(nome.contains("banner_")) {
                            achou = true;

                            DataUtil dataUtil = new DataUtil();
                            Date dataArquivo = new Date(aFile.lastModified());

                            ContentValues c = new ContentValues();
                            c.put("nome_arq",  nome);
                            // The modified time is formatted through DataUtil, and byte_arq holds
                            // the file length in bytes as text.
                            c.put("data_arq",  dataUtil.toString(dataArquivo, "yyyy-MM-dd HH:mm:ss"));
                            c.put("byte_arq", ""+aFile.length());

                            arquivo.add(c);
                        }
                    } catch (Exception e) {
                        // A failure on one file skips only that file; the loop goes on.
                        e.printStackTrace();
                    }
                }
            }

            // Sorts case-insensitively by name as plain text, so banner_10 comes before banner_2.
            Collections.sort(arquivo, new Comparator<ContentValues>() {
                @Override
                public int compare(final ContentValues object1, final ContentValues object2) {
                    return object1.getAsString("nome_arq").compareToIgnoreCase(object2.getAsString("nome_arq"));
                }
            });
        }

        /* Tenta banner default */
        if(!achou) {
            // Used only when no banner_ file was found, whether the folder is missing, empty or
            // holds other files. It adds five fixed default entries in order 1 to 5, and these are
            // not sorted.
            ContentValues c1 = new ContentValues();
            c1.put("nome_arq", "default_banner1.jpg");
            c1.put("data_arq", "2016-08-22 17:20:00");
            c1.put("byte_arq", "92295");
            arquivo.add(c1);

            ContentValues c2 = new ContentValues();
            c2.put("nome_arq", "default_banner2.jpg");
            c2.put("data_arq", "2016-08-22 17:20:00");
            c2.put("byte_arq", "92295");
            arquivo.add(c2);

            ContentValues c3 = new ContentValues();
            c3.put("nome_arq", "default_banner3.jpg");
            c3.put("data_arq", "2016-08-22 17:20:00");
            c3.put("byte_arq", "92295");
            arquivo.add(c3);

            ContentValues c4 = new ContentValues();
            c4.put("nome_arq", "default_banner4.jpg");
            c4.put("data_arq", "2016-08-22 17:20:00");
            c4.put("byte_arq", "92295");
            arquivo.add(c4);

            ContentValues c5 = new ContentValues();
            c5.put("nome_arq", "default_banner5.jpg");
            c5.put("data_arq", "2016-08-22 17:20:00");
            c5.put("byte_arq", "92295");
            arquivo.add(c5);
        }

        return arquivo;
    }

    /**
     * Returns true and asks the user to communicate when products are loaded but the parameters
     * table has no row. An empty product table, or an existing parameter row, returns false with
     * no dialog.
     */
    public boolean TestaParametroCarga(Context context) {
        ContentValues p = TabelaProdutos.listarWhere("LIMIT 1");

        if(TabelaParametros.listarWhere("LIMIT 1") == null && p != null){

            AndroidUtil androidUtil = new AndroidUtil();
            androidUtil.alertDialog(
                    context,
                    context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.realize_comunicacao),
                    android.R.drawable.ic_menu_info_details
            );

            return true;
        }

        return false;
    }

    /**
     * True when any received message has flg_lida other than 1. In SQL a NULL flg_lida fails <> 1,
     * so such rows are not counted. No dialog is shown.
     */
    public boolean TestaMensagens() {
        return TabelaMsgRecebida.listarWhere("WHERE flg_lida <> 1 LIMIT 1")!=null;
    }


    /**
     * Runs the same flg_lida test as TestaMensagens on the follow-up table, also with no dialog.
     */
    public boolean TestaMensagensFollowUp() {
        return TabelaFollowUp.listarWhere("WHERE flg_lida <> 1 LIMIT 1")!=null;
    }

    /**
     * Unlike the message checks, this one looks for flg_lida equal to 0, and it shows the
     * discounts dialog itself before returning true.
     */
    public boolean TestaMensagemPromocao(Context context) {
        if(TabelaProdutoPromocao.listarWhere("WHERE flg_lida = 0 LIMIT 1")!=null){

            AndroidUtil androidUtil = new AndroidUtil();
            androidUtil.alertDialog(
                    context,
                    context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.verifique_descontos),
                    android.R.drawable.ic_menu_info_details
            );

            return true;
        }

        return false;
    }

    public boolean TestaDuplicatas(Context context) {
        // Any duplicata with flg_lida other than 1 triggers the duplicatas dialog and a true
        // result.
        if(TabelaDuplicata.listarWhere("WHERE flg_lida <> 1 LIMIT 1")!=null){

            AndroidUtil androidUtil = new AndroidUtil();
            androidUtil.alertDialog(
                    context,
                    context.getResources().getString(R.string.app_name),
                    context.getResources().getString(R.string.verifique_duplicatas),
                    android.R.drawable.ic_menu_info_details
            );

            return true;
        }

        return false;
    }

    /**
     * Bloco de ações do usuário
     */

    public void copiarBanco(Context context, boolean salvar) {
        // With salvar true, this database file is copied out to every backup folder that exists.
        // With salvar false, each existing folder's banco is copied over it, so when several
        // folders exist the last one visited below overwrites the others.
        File dataBancoDBFile = new File("/data/data/br.com.ralmeria.sivatambasa2/databases/banco");
        File dataRetsDir = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/");
        IOUtil ioUtil = new IOUtil();

        try {
            if (new File("/mnt/sdcard/backup2/").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("/mnt/sdcard/backup2/banco"));
                } else {
                    ioUtil.copyFile(new File("/mnt/sdcard/backup2/banco"), dataBancoDBFile);
                }
                if (dataRetsDir.isDirectory()) {
                    // In both modes the rets files are copied out to the backup folder, never back
                    // in.
                    for (File rets : dataRetsDir.listFiles()) {
                        ioUtil.copyFile(rets, new File("/mnt/sdcard/backup2/" + rets.getName()));
                    }
                }
            }

            if (new File("/mnt/external1/backup2/").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("/mnt/external1/backup2/banco"));
                } else {
                    ioUtil.copyFile(new File("/mnt/external1/backup2/banco"), dataBancoDBFile);
                }
                if (dataRetsDir.isDirectory()) {
                    for (File rets : dataRetsDir.listFiles()) {
                        ioUtil.copyFile(rets, new File("/mnt/external1/backup2/" + rets.getName()));
                    }
                }
            }

            if (new File("/storage/emulated/0/backup2/").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("/storage/emulated/0/backup2/banco"));
                }
                else{
                    ioUtil.copyFile(new File("/storage/emulated/0/backup2/banco"), dataBancoDBFile);
                }

                if(dataRetsDir.isDirectory()){
                    for(File rets : dataRetsDir.listFiles()){
                        ioUtil.copyFile(rets, new File("/storage/emulated/0/backup2/"+rets.getName()) );
                    }
                }
            }

            if (new File("/mnt/extSdCard/backup2/").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("/mnt/extSdCard/backup2/banco"));
                }
                else{
                    ioUtil.copyFile(new File("/mnt/extSdCard/backup2/banco"), dataBancoDBFile);
                }

                if(dataRetsDir.isDirectory()){
                    for(File rets : dataRetsDir.listFiles()){
                        ioUtil.copyFile(rets, new File("/mnt/extSdCard/backup2/"+rets.getName()) );
                    }
                }
            }

            if (new File("/Raiz/sdcard/backup2").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("/Raiz/sdcard/backup2/banco"));
                }
                else{
                    ioUtil.copyFile(new File("/Raiz/sdcard/backup2/banco"), dataBancoDBFile);
                }

                if(dataRetsDir.isDirectory()){
                    for(File rets : dataRetsDir.listFiles()){
                        ioUtil.copyFile(rets, new File("/Raiz/sdcard/backup2/"+rets.getName()) );
                    }
                }
            }

            if (new File("/mnt/sdcard/backup2/").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("/mnt/sdcard/backup2/banco"));
                }
                else{
                    ioUtil.copyFile(new File("/mnt/sdcard/backup2/banco"), dataBancoDBFile);
                }

                if(dataRetsDir.isDirectory()){
                    for(File rets : dataRetsDir.listFiles()){
                        ioUtil.copyFile(rets, new File("/mnt/sdcard/backup2/"+rets.getName()) );
                    }
                }
            }

            if (new File("sdcard/external_sd/backup2/").isDirectory()) {
                if (salvar) {
                    ioUtil.copyFile(dataBancoDBFile, new File("sdcard/external_sd/backup2/banco"));
                }
                else{
                    ioUtil.copyFile(new File("sdcard/external_sd/backup2/banco"), dataBancoDBFile);
                }

                if(dataRetsDir.isDirectory()){
                    for(File rets : dataRetsDir.listFiles()){
                        ioUtil.copyFile(rets, new File("sdcard/external_sd/backup2/"+rets.getName()) );
                    }
                }
            }

            // The success toast appears only after every location has finished, in restore mode
            // too. The first IOException skips all remaining locations and shows the error toast
            // instead.
            Toast.makeText(context.getApplicationContext(), "BANCO SALVO COM SUCESSO", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("Tag_ERRO ", " Erro ao copiar o banco -> " + e.getMessage());
            Toast.makeText(context.getApplicationContext(), "ERRO AO COPIAR O BANCO", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the update-needed dialog with no check; TestaVersao shows the same dialog after its
     * version comparison.
     */
    public void alerta(Context context){
        AndroidUtil androidUtil = new AndroidUtil();
        androidUtil.alertDialog(
                context,
                context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.sivaPlus_necessarioAtualizarVersao),
                android.R.drawable.ic_menu_info_details
        );
    }

    /**
     * Shows the same dialog as TestaParametroCarga, without its table check.
     */
    public void alertaParametroCarga(Context context){
        AndroidUtil androidUtil = new AndroidUtil();
        androidUtil.alertDialog(
                context,
                context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.realize_comunicacao),
                android.R.drawable.ic_menu_info_details
        );
    }

    /**
     * Shows the new-message dialog, which neither message check shows on its own.
     */
    public void alertaMensagemNova(Context context){
        AndroidUtil androidUtil = new AndroidUtil();
        androidUtil.alertDialog(
                context,
                context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.verifique_mensagem),
                android.R.drawable.ic_menu_info_details
        );
    }

    /**
     * Shows the same dialog as TestaDuplicatas, without its lookup.
     */
    public void alertaDuplicataNova(Context context) {
        AndroidUtil androidUtil = new AndroidUtil();
        androidUtil.alertDialog(
                context,
                context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.verifique_duplicatas),
                android.R.drawable.ic_menu_info_details
        );
    }

    /**
     * Shows the same discounts dialog as TestaMensagemPromocao, without its lookup.
     */
    public void alertaMensagemPromocaoNova(Context context) {
        AndroidUtil androidUtil = new AndroidUtil();
        androidUtil.alertDialog(
                context,
                context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.verifique_descontos),
                android.R.drawable.ic_menu_info_details
        );
    }

    /**
     * Starts LogUtil with the folder chosen by diretorioBackup and the user name from the first
     * setup row. The not-logged-in text is kept when the row is empty or when any exception occurs
     * while reading it.
     */
    public static void initLogUtil(Context context){
        String usuario = context.getResources().getString(R.string.usuarioNaoLogado);

        try {
            ContentValues cSetup = TabelaSetupUsuario.listarWhere(" LIMIT 1");
            if (cSetup.size() > 0) {
                usuario = cSetup.getAsString("usuario");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The folder passed may be the empty string when none of the backup candidates exists.
        LogUtil.init(diretorioBackup(), usuario);
    }

    /**
     * Every check runs, and a later match replaces an earlier one, so priority rises toward the
     * end: the SivaPlusConfig log folder wins over all others. With both /mnt/sdcard/backup2/ and
     * /storage/emulated/0/backup2/ present, the result is the emulated one. The method returns an
     * empty string when none exists.
     */
    private static String diretorioBackup() {
        String diretorio = "";
        if (new File("/Raiz/sdcard/backup2").isDirectory()) {
            diretorio = "/Raiz/sdcard/backup2";
        }
        if (new File("/mnt/external1/backup2/").isDirectory()) {
            diretorio = "/mnt/external1/backup2/";
        }
        if (new File("/mnt/sdcard/backup2/").isDirectory()) {
            diretorio = "/mnt/sdcard/backup2/";
        }
        if (new File("/storage/emulated/0/backup2/").isDirectory()) {
            diretorio = "/storage/emulated/0/backup2/";
        }
        if (new File("/mnt/extSdCard/backup2/").isDirectory()) {
            diretorio = "/mnt/extSdCard/backup2/";
        }
        if (new File("sdcard/external_sd/backup2/").isDirectory()) {
            diretorio = "sdcard/external_sd/backup2/";
        }
        if (new File("/sdcard/external_sd/ralmeria/sivatambasa2/backup2/").isDirectory()) {
            diretorio = "/sdcard/external_sd/ralmeria/sivatambasa2/backup2/";
        }
        if (new File(SivaPlusConfig.DIRETORIO_BACKUP_RAIZ_SAMSUNG_LOG).isDirectory()) {
            diretorio = SivaPlusConfig.DIRETORIO_BACKUP_RAIZ_SAMSUNG_LOG;
        }

        return diretorio;
    }

}
